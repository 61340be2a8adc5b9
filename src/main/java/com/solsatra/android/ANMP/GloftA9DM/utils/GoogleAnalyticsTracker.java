package com.solsatra.android.ANMP.GloftA9DM.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solsatra.android.ANMP.GloftA9DM.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the game's analytics: activity starts and stops, events, and timings measured between a
 * start and a stop of the same category and name.
 */
public class GoogleAnalyticsTracker {
	static GoogleAnalytics analytics = null;
	static Tracker tracker = null;
	static final Map<String, Long> timingStarts = new HashMap<String, Long>();

	public static void Init(Context context) {
		analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(context.getString(R.string.ga_trackingId));
	}

	public static void activityStart(Activity activity) {
		if (analytics != null)
			analytics.reportActivityStart(activity);
	}

	public static void activityStop(Activity activity) {
		if (analytics != null)
			analytics.reportActivityStop(activity);
	}

	public static void sendEvent(String category, String action, String label) {
		send(hit("&t", "event", "&ec", category, "&ea", action, "&el", label));
	}

	public static void startTimingTracking(String category, long timeMillis, String name) {
		synchronized (timingStarts) {
			timingStarts.put(category + "/" + name, timeMillis);
		}
	}

	/** Sends the time since the matching start, under the label; without a start nothing is sent. */
	public static void stopTimingTracking(String category, long timeMillis, String name, String label) {
		Long start;
		synchronized (timingStarts) {
			start = timingStarts.get(category + "/" + name);
		}
		if (start != null)
			send(hit("&t", "timing", "&utc", category, "&utv", name, "&utt", "" + (timeMillis - start), "&utl", label));
	}

	/** The hit's fields, given as key, value, key, value... */
	private static Map<String, String> hit(String... fields) {
		Map<String, String> hit = new HashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2)
			hit.put(fields[i], fields[i + 1]);
		return hit;
	}

	private static void send(Map<String, String> hit) {
		if (tracker != null)
			tracker.send(hit);
	}
}
