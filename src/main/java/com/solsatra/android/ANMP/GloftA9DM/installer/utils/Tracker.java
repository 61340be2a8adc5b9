package com.solsatra.android.ANMP.GloftA9DM.installer.utils;

public class Tracker {
	public static void UnsupportedDeviceTracker() {
	}
}
