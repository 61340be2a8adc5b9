package com.solsatra.android.ANMP.GloftA9DM.iab.utils;

import android.webkit.WebView;

public class Device {
	static WebView webView = null;
	static String userAgent = null;
}
