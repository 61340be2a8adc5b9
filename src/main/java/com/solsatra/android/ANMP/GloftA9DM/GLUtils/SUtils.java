/*
 * Reaches the application context through FrameworkApplication and reads or writes string
 * preferences in a named private file.
 */
package com.solsatra.android.ANMP.GloftA9DM.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsatra.android.ANMP.GloftA9DM.FrameworkApplication;

public class SUtils {
	public static Context getApplicationContext() {
		return FrameworkApplication.getContext();
	}

	public static String getPreferenceString(String key, String defaultValue, String prefsName) {
		return prefs(prefsName).getString(key, defaultValue);
	}

	public static void setPreference(String key, String value, String prefsName) {
		// commit writes synchronously, so the value is stored before this returns, at the cost of
		// blocking the caller.
		prefs(prefsName).edit().putString(key, value).commit();
	}

	private static SharedPreferences prefs(String prefsName) {
		return getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
}
