// Stand-in for Google Analytics (see GoogleAnalytics): sends a hit by recording it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", "hit " + trackingId + " " + new TreeMap<String, String>(hit));
	}
}
