// Stand-in for the ironSource mediation SDK, an ad service that is not rebuilt here. Its names
// are the SDK's own, as the project's code calls them. Each placement serves once per session
// and is capped after that; a rewarded video is available once the SDK is initialised and again
// after each show, when the next one has loaded. Banners load asynchronously on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.b;
import com.ironsource.mediationsdk.model.k;
import com.ironsource.mediationsdk.sdk.ba;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
	private static final Set<String> capped = new HashSet<String>();
	private static String appKey = null;
	private static ba rewardedVideoListener = null;
	private static boolean rewardedVideoAvailable = false;
	private static String dynamicUserId = null;

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void init(Activity activity, String appKey) {
		IronSource.appKey = appKey;
		rewardedVideoAvailable = true;
	}

	public static void setRewardedVideoListener(ba listener) {
		rewardedVideoListener = listener;
	}

	public static void onPause(Activity activity) {
		Log.i("IronSource", "paused");
	}

	public static void onResume(Activity activity) {
		Log.i("IronSource", "resumed");
	}

	public static boolean isBannerPlacementCapped(String placement) {
		return capped.contains(placement);
	}

	public static o createBanner(Activity activity, EBannerSize size) {
		return new o(activity);
	}

	public static void loadBanner(final o banner, final String placement) {
		post(() -> {
			if (banner.listener == null)
				return;
			if (appKey == null) {
				banner.listener.a(new b(508, "Init was not called"));
			} else {
				capped.add(placement);
				banner.listener.a();
			}
		});
	}

	/** A destroyed banner gets no more callbacks. */
	public static void destroyBanner(o banner) {
		banner.listener = null;
	}

	public static boolean isRewardedVideoAvailable() {
		return rewardedVideoAvailable;
	}

	public static boolean isRewardedVideoPlacementCapped(String placement) {
		return capped.contains(placement);
	}

	public static void setDynamicUserId(String userId) {
		dynamicUserId = userId;
	}

	/** Plays the video: opened, started, ended, rewarded and closed; then the next one loads. */
	public static void showRewardedVideo(final String placement) {
		final ba listener = rewardedVideoListener;
		if (!rewardedVideoAvailable || capped.contains(placement)) {
			listener.a_(new b(509, "No ads to show"));
			return;
		}
		Log.i("IronSource", "Rewarded video " + placement + " for user " + dynamicUserId);
		rewardedVideoAvailable = false;
		capped.add(placement);
		listener.a_(false);
		listener.I_();
		listener.K_();
		listener.L_();
		listener.b(new k());
		listener.J_();
		post(() -> {
			rewardedVideoAvailable = true;
			listener.a_(true);
		});
	}

	public static void showOfferwall(String placementName) {
		Log.i("IronSource", "Offerwall shown for placement " + placementName);
	}
}
