// Stand-in for the ironSource mediation SDK, an ad service that is not rebuilt here. Its names
// are the SDK's own, as the project's code calls them. Each placement serves once per session
// and is capped after that; a rewarded video is available once the SDK is initialised and again
// after each show, when the next one has loaded. Banners load asynchronously on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
	private static final Set<String> capped = new HashSet<String>();
	private static String appKey = null;
	private static RewardedVideoListener rewardedVideoListener = null;
	private static boolean rewardedVideoAvailable = false;
	private static String dynamicUserId = null;

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void init(Activity activity, String appKey) {
		IronSource.appKey = appKey;
		rewardedVideoAvailable = true;
	}

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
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

	public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
		return new IronSourceBannerLayout(activity);
	}

	public static void loadBanner(final IronSourceBannerLayout banner, final String placement) {
		post(() -> {
			if (banner.listener == null)
				return;
			if (appKey == null) {
				banner.listener.onBannerAdLoadFailed(new IronSourceError(508, "Init was not called"));
			} else {
				capped.add(placement);
				banner.listener.onBannerAdLoaded();
			}
		});
	}

	/** A destroyed banner gets no more callbacks. */
	public static void destroyBanner(IronSourceBannerLayout banner) {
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
		final RewardedVideoListener listener = rewardedVideoListener;
		if (!rewardedVideoAvailable || capped.contains(placement)) {
			listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
			return;
		}
		Log.i("IronSource", "Rewarded video " + placement + " for user " + dynamicUserId);
		rewardedVideoAvailable = false;
		capped.add(placement);
		listener.onRewardedVideoAvailabilityChanged(false);
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoAdStarted();
		listener.onRewardedVideoAdEnded();
		listener.onRewardedVideoAdRewarded(new Placement());
		listener.onRewardedVideoAdClosed();
		post(() -> {
			rewardedVideoAvailable = true;
			listener.onRewardedVideoAvailabilityChanged(true);
		});
	}

	public static void showOfferwall(String placementName) {
		Log.i("IronSource", "Offerwall shown for placement " + placementName);
	}
}
