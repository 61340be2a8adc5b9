package com.solsatra.android.ANMP.GloftA9DM.iab.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class Device {
	static WebView webView = null;
	static String userAgent = null;

	/** Reads the WebView's user agent on the main thread. */
	public static void loadUserAgent() {
		new Handler(Looper.getMainLooper()).post(new UserAgentLoader());
	}
}
