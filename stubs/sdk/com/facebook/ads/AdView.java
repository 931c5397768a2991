/* Stand-in for the Facebook Audience Network SDK: an ad has no content. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that shows nothing. */
public class AdView extends View implements Ad {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
	}
}
