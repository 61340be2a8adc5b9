package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/** The push notification preferences. */
public class Prefs {
	public static SharedPreferences get(Context context) {
		return context.getSharedPreferences("PushNotificationPrefs", Context.MODE_PRIVATE);
	}

	/** The user's on or off setting for pushes, on by default. */
	public static boolean isEnabled(Context context) {
		return get(context).getBoolean("enabled", true);
	}
}
