package com.solsatra.android.ANMP.GloftA9DM.installer.utils;

import android.os.Build;

import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsTracker;

public class Tracker {
	/** Reports that the installer met a device it does not support. */
	public static void UnsupportedDeviceTracker() {
		GoogleAnalyticsTracker.sendEvent("Installer", "Unsupported Device", Build.MANUFACTURER + " " + Build.MODEL);
	}
}
