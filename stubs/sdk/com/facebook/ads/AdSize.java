/* Stand-in for the Facebook Audience Network SDK: an ad has no content. */
package com.facebook.ads;

public enum AdSize {
	BANNER_320_50(50);

	/** Height in dp. */
	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
