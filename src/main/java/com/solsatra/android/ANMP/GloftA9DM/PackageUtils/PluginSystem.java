package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public class PluginSystem {
	/**
	 * A part of the game that MainActivity starts with its content root and keeps informed of its
	 * pause, resume and activity results.
	 */
	public interface Plugin {
		void onPluginStart(Activity activity, ViewGroup contentRoot);
		void onPreNativePause();
		void onPostNativePause();
		void onPreNativeResume();
		void onPostNativeResume();
		/** Returns true when the result was consumed. */
		boolean onActivityResult(int requestCode, int resultCode, Intent data);
	}
}
