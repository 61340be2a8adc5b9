/*
 * Holds the activity given to init in a static field; each call replaces it.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.app.Activity;

public class AppDetection {
	static Activity activity = null;

	public static void init(Activity activity) {
		AppDetection.activity = activity;
	}
}
