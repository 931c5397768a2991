/*
 * Keeps the analytics instance made when the application starts, for static access; analytics()
 * gives null before onCreate runs.
 */
package com.belravel.spanishgrammar;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

public class MyApp extends Application {
	private static GoogleAnalytics analytics;

	public static GoogleAnalytics analytics() {
		return analytics;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		analytics = GoogleAnalytics.getInstance(this);
	}
}
