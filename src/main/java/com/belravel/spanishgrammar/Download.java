package com.belravel.spanishgrammar;

import android.os.AsyncTask;
import android.os.Handler;

import com.belravel.helper.DownloadWebpageTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL in the background into a file of the folder that TestActivity.getFileDir() gives,
 * then messages the handler, also when the download failed.
 */
public class Download extends AsyncTask<Void, Void, Void> {
	private final TestActivity context;
	private final String url;
	private final String fileName;
	private final Handler handler;

	public Download(TestActivity context, String url, String fileName, Handler handler) {
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		this.handler = handler;
	}

	@Override
	protected Void doInBackground(Void... unused) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				DownloadWebpageTask.copy(conn.getInputStream(),
						new FileOutputStream(new File(context.getFileDir(), fileName)));
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		handler.sendEmptyMessage(0);
	}
}
