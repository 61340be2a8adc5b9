/*
 * Maps each FAN ad callback to FAN.NotifyEvent with the ad type and ads location given at
 * construction: load to ADS_LOADED, error to ADS_ERROR, click to ADS_CLICKED, display to ADS_VIEW
 * and dismissal to ADS_FINISHED. The banner, interstitial and native code all register it.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Turns the FAN SDK's callbacks for one banner, interstitial or native ad into FAN events.
 */
class FANListener implements InterstitialAdListener {
	final int adType;
	final String adsLocation;

	FANListener(int adType, String adsLocation) {
		this.adType = adType;
		this.adsLocation = adsLocation;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		JavaUtils.AdsManagerLogInfo("FANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_LOADED, adsLocation);
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		JavaUtils.AdsManagerLogError("FANListener.java", "onError", "error code = (" + adError.getErrorCode() + ") error message = (" + adError.getErrorMessage() + ")");
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_ERROR, adsLocation);
		// After the event, the SDK's error code goes to the native side as an internal error for
		// this ad type.
		FAN.ReportInternalError(adType, adError.getErrorCode());
	}

	@Override
	public void onAdClicked(Ad ad) {
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_CLICKED, adsLocation);
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		// Impressions are only logged and raise no event.
		JavaUtils.AdsManagerLogInfo("FANListener.java", "onLoggingImpression", "");
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_VIEW, adsLocation);
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_FINISHED, adsLocation);
	}
}
