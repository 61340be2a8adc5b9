// Stand-in for the Audience Network SDK (see com.facebook.ads.Ad).
package com.facebook.ads.internal.util;

public class AdInternalSettings {
	static boolean testMode = false;

	public static void setTestMode(boolean testMode) {
		AdInternalSettings.testMode = testMode;
	}

	public static boolean isTestMode() {
		return testMode;
	}
}
