/* Stand-in for the Google Mobile Ads SDK: an ad has no content. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loading reports it loaded; showing reports it closed at once. */
public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdLoaded();
	}

	public void show() {
		listener.onAdClosed();
	}
}
