package com.belravel.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.belravel.config.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Shared by the app's screens: preferences, connectivity, ad settings and links to other apps.
 */
public class BaseActivity extends Activity {

	/** Listener of the interstitials; the screens extend it. */
	public static class MyAdListener extends AdListener {
	}

	/** Listener of the banners. */
	protected MyAdListener adln = new MyAdListener();
	protected AdRequest adRequest = new AdRequest.Builder().build();

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	/** A missing key gives 10, so a first launch can draw an ad chance from it. */
	public int getIntPreference(String key) {
		return preferences().getInt(key, 10);
	}

	public void setIntPreference(String key, int value) {
		preferences().edit().putInt(key, value).apply();
	}

	public String getCPreference(String key) {
		return preferences().getString(key, "");
	}

	public boolean isInternetConnected() {
		return DownloadWebpageTask.isConnected(this);
	}

	public boolean isShowAd() {
		return !Config.isPro && isInternetConnected();
	}

	/** Opens the store page of a package, in the store app or else in the browser. */
	public void gotoApp(String packageName) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public boolean isAppInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void openApp(String packageName) {
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			startActivity(intent);
		}
	}
}
