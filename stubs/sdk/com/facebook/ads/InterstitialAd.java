/* Stand-in for the Facebook Audience Network SDK: an ad has no content. */
package com.facebook.ads;

import android.content.Context;

/** Loading reports it loaded; showing reports it displayed and then dismissed at once. */
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onAdLoaded(this);
	}

	public void show() {
		listener.onInterstitialDisplayed(this);
		listener.onInterstitialDismissed(this);
	}
}
