/*
 * Holds fixed label strings used in analytics hits about the game's download.
 */
package com.solsatra.android.ANMP.GloftA9DM.utils;

public class GoogleAnalyticsConstants {
	public static class Label {
		public static final String DOWNLOAD = "Download";
		public static final String TOTAL_DOWNLOAD_TIME = "Total Download Time";
	}
}
