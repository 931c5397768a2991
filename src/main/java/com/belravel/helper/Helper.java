/*
 * Wraps a context to show short toasts, from a string resource id or from plain text.
 */
package com.belravel.helper;

import android.content.Context;

public class Helper {
	private Context context;

	public Helper(Context context) {
		this.context = context;
	}

	public void Toast(int resId) {
		Toast(context.getString(resId));
	}

	public void Toast(String text) {
		android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}
}
