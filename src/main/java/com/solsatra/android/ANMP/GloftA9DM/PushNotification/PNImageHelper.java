package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;

public class PNImageHelper {
	public static void loadMap(Context context) {
	}

	public static void checkAndRemoveExpiredResouce(Context context) {
	}

	public static void checkAndRemoveIfReachLimitedResourceAmount(Context context) {
	}

	public static void saveMap(Context context) {
	}
}
