package com.solsatra.adsmanager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Turns the AdMob SDK's callbacks for one ad type into AdMob events for the native side.
 */
class AdMobListener extends AdListener {
	final int adType;

	AdMobListener(int adType) {
		this.adType = adType;
	}

	/** A request carrying the consent extras, so that an ad asked for without consent has npa=1. */
	static AdRequest Request() {
		return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdMob.GetConsentBoundle()).build();
	}

	@Override
	public void onAdLoaded() {
		JavaUtils.AdsManagerLogInfo("AdMobListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_LOADED);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		JavaUtils.AdsManagerLogError("AdMobListener.java", "onAdFailedToLoad", "Load failed with error code " + errorCode);
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_ERROR);
		AdMob.ReportInternalError(adType, errorCode);
	}

	@Override
	public void onAdOpened() {
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_VIEW);
	}

	@Override
	public void onAdClicked() {
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_CLICKED);
	}

	@Override
	public void onAdClosed() {
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_FINISHED);
	}
}
