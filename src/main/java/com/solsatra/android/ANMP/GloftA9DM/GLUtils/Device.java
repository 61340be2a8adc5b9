/*
 * Fetches the advertising id on a new thread for each initGoogleAdId call. It writes the id before
 * the volatile known flag, so a reader that sees the flag set also sees the id. A failure only
 * logs, and reset clears only the flag.
 */
package com.solsatra.android.ANMP.GloftA9DM.GLUtils;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** The device's Google advertising id, looked up off the main thread. */
public class Device {
	static volatile String googleAdId = null;
	static volatile boolean googleAdIdKnown = false;

	public static void resetGoogleAdIdStatus() {
		googleAdIdKnown = false;
	}

	public static void initGoogleAdId() {
		new Thread(() -> {
			try {
				googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(SUtils.getApplicationContext()).getId();
				googleAdIdKnown = true;
			} catch (Exception e) {
				Log.w("Device", "initGoogleAdId: the advertising id is not known: " + e);
			}
		}).start();
	}
}
