package com.solsatra.adsmanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;

/**
 * Holds what every ad SDK wrapper needs: the game's activity, the layout ad views go into, and the
 * handler that runs view work on the main thread.
 */
class AdsManager {
	static Activity mainActivity = null;
	static ViewGroup mainLayout = null;
	static View mainView = null;
	static Handler handler = null;

	static void Init(Activity activity, ViewGroup layout) {
		mainActivity = activity;
		mainLayout = layout;
		mainView = layout;
		handler = new Handler(Looper.getMainLooper());
		JavaUtils.LogAdvertisingId();
	}

	/** Hands the activity's pause to the ad SDKs that take it. */
	static void Pause() {
		if (BannerAdMob.adView != null)
			BannerAdMob.adView.pause();
		IronSource.onPause(mainActivity);
	}

	/** Hands the activity's resume to the ad SDKs that take it. */
	static void Resume() {
		if (BannerAdMob.adView != null)
			BannerAdMob.adView.resume();
		IronSource.onResume(mainActivity);
	}
}
