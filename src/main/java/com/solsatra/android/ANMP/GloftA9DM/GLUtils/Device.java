package com.solsatra.android.ANMP.GloftA9DM.GLUtils;

public class Device {
	public static void resetGoogleAdIdStatus() {
	}

	public static void initGoogleAdId() {
	}
}
