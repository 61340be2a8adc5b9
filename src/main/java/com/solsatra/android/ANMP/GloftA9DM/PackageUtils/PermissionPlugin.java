package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

public class PermissionPlugin {
	Activity activity = null;

	public PermissionPlugin() {}

	public void onPluginStart(Activity activity, ViewGroup contentRoot) {
		this.activity = activity;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public int requestPermission(String permission, String title, String message, String messageDenyAll, String initialText, boolean mandatory) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
	}
}
