/*
 * Stand-in for the app's lesson and test server (vote-service.example and api.example), on the
 * JDK's own HTTP server. The app's URLs stay as written: the JVM's http.proxyHost and
 * http.proxyPort point them here. Likes and reports are kept in memory; the test questions come
 * from the bank questions.txt beside this file.
 */
package com.belravel.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Construction reads the whole question bank, then binds and starts the HTTP server, so port() and
 * both handlers work as soon as the constructor returns; the bank is not changed after that.
 */
public class GrammarServer {
	/** Each report as "q_id|device|text". */
	public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Maps a lesson id to the devices that currently like it, and is read and written only while
	 * synchronized on this map.
	 */
	private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
	/** Each question as id, category, question, correct answer, then all its answers. */
	private final List<String[]> bank = new ArrayList<String[]>();
	private final HttpServer server;

	/**
	 * Port 0 lets the system choose a free port, which is what Online.server() asks for.
	 */
	public GrammarServer(int port) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				GrammarServer.class.getResourceAsStream("/questions.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty()) {
				continue;
			}
			// Each nonblank line is category|question|answers, with one answer marked by a leading
			// *. For example "verbs|Yo ___|*soy|es" becomes {"1","verbs","Yo
			// ___","soy","soy","es"}. Ids count from 1 in file order.
			String[] f = line.split("\\|");
			List<String> q = new ArrayList<String>();
			q.add(Integer.toString(bank.size() + 1));
			q.add(f[0]);
			q.add(f[1]);
			// Holds the correct answer until a starred answer fills it. It stays empty if no
			// answer is starred, and the last starred one wins if several are.
			q.add("");
			for (int i = 2; i < f.length; i++) {
				if (f[i].startsWith("*")) {
					f[i] = f[i].substring(1);
					q.set(3, f[i]);
				}
				q.add(f[i]);
			}
			bank.add(q.toArray(new String[0]));
		}
		in.close();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/nguphap_sp/android.php", this::android);
		server.createContext("/nguphap_sp/test_sp.php", this::test);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** type=vote toggles the device's like of lesson truyenid and answers the like count. */
	private void android(HttpExchange exchange) throws IOException {
		// The body is parsed as form-encoded fields, and a missing field reads as null.
		Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if ("vote".equals(p.get("type"))) {
			int count;
			synchronized (likes) {
				Set<String> devices = likes.computeIfAbsent(p.get("truyenid"), k -> new HashSet<String>());
				// Toggles the like: remove fails only for a device not yet in the set, so that
				// device is added. A first vote gives 1, and the same device voting again gives 0.
				if (!devices.remove(p.get("device"))) {
					devices.add(p.get("device"));
				}
				count = devices.size();
			}
			reply(exchange, 200, Integer.toString(count));
		} else if ("report".equals(p.get("type"))) {
			reports.add(p.get("q_id") + "|" + p.get("device") + "|" + p.get("report"));
			reply(exchange, 200, "OK");
		} else {
			// Any other type, including a missing one, gets 400.
			reply(exchange, 400, "unknown type");
		}
	}

	/** At most `number` questions of the category, drawn at random, as XML. */
	private void test(HttpExchange exchange) throws IOException {
		Map<String, String> p = form(exchange.getRequestURI().getRawQuery());
		List<String[]> picked = new ArrayList<String[]>();
		for (String[] q : bank) {
			// A missing or unknown category matches nothing and yields an empty test element.
			if (q[1].equals(p.get("category"))) {
				picked.add(q);
			}
		}
		Collections.shuffle(picked);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<test>\n");
		// Defaults to 10; a value that is not a number makes parseInt throw.
		int number = Integer.parseInt(p.getOrDefault("number", "10"));
		// Caps the count at the matches, so 3 matches with number=10 returns all 3 in shuffled
		// order.
		for (String[] q : picked.subList(0, Math.min(number, picked.size()))) {
			xml.append("<item><id>").append(q[0]).append("</id><question>").append(escape(q[2]))
					.append("</question>");
			// Answers follow the question in file order, and the correct one is repeated in its
			// own element.
			for (int i = 4; i < q.length; i++) {
				xml.append("<answer>").append(escape(q[i])).append("</answer>");
			}
			xml.append("<correct>").append(escape(q[3])).append("</correct></item>\n");
		}
		reply(exchange, 200, xml.append("</test>\n").toString());
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<String, String>();
		if (encoded != null) {
			for (String pair : encoded.split("&")) {
				// Pairs with no '=' or an empty name are dropped, and a repeated name keeps its
				// last value.
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static String escape(String text) {
		// Replaces & first so the entities added after it are not escaped twice.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// Sends the byte count, not the char count, because accented letters take two UTF-8 bytes.
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		// Listens on 8080 unless the first argument gives a port.
		GrammarServer server = new GrammarServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Listening on localhost:" + server.port()
				+ "; start the app's JVM with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + server.port());
	}
}
