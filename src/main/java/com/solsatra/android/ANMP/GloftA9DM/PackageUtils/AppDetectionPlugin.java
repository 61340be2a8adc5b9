/*
 * Gives the starting activity to AppDetection.init when the plugin system starts this plugin. It
 * takes no part in pause, resume or activity results.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.AppDetection;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;

public class AppDetectionPlugin implements Plugin {
	private static Activity activity = null;
	
	public AppDetectionPlugin() {};

	@Override
	public void onPluginStart(Activity activity, ViewGroup contentRoot) {
        // Initialization runs once per onPluginStart call, and none of the resume hooks repeat it.
        AppDetection.init(activity);
	}

	@Override
	public void onPreNativePause() {}
	@Override
	public void onPostNativePause() {}
	@Override
	public void onPreNativeResume() {}
	@Override
	public void onPostNativeResume() {}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,Intent data) {
		return false;
	}
}
