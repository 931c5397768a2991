/* Stand-in for the Google Mobile Ads SDK: an ad has no content. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
