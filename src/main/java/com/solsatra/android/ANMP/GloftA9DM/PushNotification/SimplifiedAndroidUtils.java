package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SimplifiedAndroidUtils {
	public static boolean hasCustomIcon = false;
	public static String customIcon = null;
	public static boolean hasImage = false;
	public static String image = null;
	public static boolean hasSound = false;
	public static String sound = null;
	static String assetName = null;

	public static void setTokenReady() {
	}

	public static native void nativeSendRegistrationData(String registrationId);

	public static void AddEndpointRecordToDB(String registrationId) {
	}

	public static boolean isTypeBlock(String type) {
		return false;
	}

	public static Intent getLaunchIntent(Context context, String body, String type, String url, Bundle extras) {
		return null;
	}

	public static void generateNotification(Context context, String body, String title, String type, Intent launchIntent, Bundle extras) {
	}
}
