/* Stand-in for the Google Mobile Ads SDK: an ad has no content. */
package com.google.android.gms.ads;

public enum AdSize {
	SMART_BANNER
}
