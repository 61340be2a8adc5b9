/*
 * Connects the host plugin lifecycle to AdsManager. Start initializes AdsManager with the activity
 * and layout, the post-pause hook pauses it and the pre-resume hook resumes it, and the other
 * hooks do nothing.
 */
package com.solsatra.adsmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;

public class AdsManagerPlugin implements Plugin{

	@Override
	public void onPluginStart(Activity current_activity, ViewGroup intance_layout) {
		AdsManager.Init(current_activity, intance_layout);
	}

	@Override
	public void onPreNativePause() {
	}

	@Override
	public void onPostNativePause() {
		AdsManager.Pause();
	}

	@Override
	public void onPreNativeResume() {
		AdsManager.Resume();
	}

	@Override
	public void onPostNativeResume() {
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
