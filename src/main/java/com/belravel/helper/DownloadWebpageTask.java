/*
 * Sends form-encoded POST requests off the main thread and reports the reply through a Handler. A
 * caller sets the parameter pairs and the handler, then executes the task with the URL as its
 * first argument. doInBackground encodes and posts the body and reads the reply, and
 * onPostExecute, on the main thread, puts that text in a message. isConnected backs
 * BaseActivity.isInternetConnected, and copy also reads the lesson script and downloaded files.
 */
package com.belravel.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Posts the name/value parameters form-encoded to a URL in the background and hands the response
 * text to the handler as the "RESPONSE" string of the message's data ("" when the request failed).
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, String> {
	private ArrayList<String[]> params = new ArrayList<String[]>();
	/**
	 * Must be set before the task finishes, since onPostExecute sends through it.
	 */
	private Handler handler;

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False with no active network, when getActiveNetworkInfo gives null.
		return info != null && info.isConnected();
	}

	public void setParams(ArrayList<String[]> params) {
		this.params = params;
	}

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			StringBuilder body = new StringBuilder();
			for (String[] param : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Index 0 is the name and 1 the value; the pairs {"a","x y"} and {"b","1"} give
				// a=x+y&b=1.
				body.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(param[1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			try {
				// Turning output on makes the connection send a POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
				ByteArrayOutputStream response = new ByteArrayOutputStream();
				// getInputStream sends the request; an error status throws IOException, which
				// gives "" below.
				copy(conn.getInputStream(), response);
				return response.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			return "";
		}
	}

	/** Copies the stream to the end, then closes both. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		Bundle data = new Bundle();
		data.putString("RESPONSE", result);
		Message msg = handler.obtainMessage();
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
