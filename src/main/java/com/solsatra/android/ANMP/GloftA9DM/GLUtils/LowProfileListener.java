package com.solsatra.android.ANMP.GloftA9DM.GLUtils;

import android.app.Activity;
import android.view.View;

public class LowProfileListener {
	/** Hides the status and navigation bars until the user swipes them back for a while. */
	public static void ActivateImmersiveMode(Activity activity) {
		activity.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
