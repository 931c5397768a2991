/* Stand-in for the Facebook Audience Network SDK: an ad has no content. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that shows nothing, as high as its AdSize. */
public class AdView extends View implements Ad {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public void loadAd() {
	}
}
