/*
 * Each load posts the creation of a fresh AdMob interstitial, which replaces the last one; its
 * AdMobListener raises the load, view, click and close events. A show is posted to the handler and
 * opens the ad only once it has loaded.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdMob {
	static InterstitialAd interstitialAd = null;

	static void LoadInterstitial(final String ad_unit_id) {
		AdsManager.handler.post(() -> {
			interstitialAd = new InterstitialAd(AdsManager.mainActivity);
			interstitialAd.setAdUnitId(ad_unit_id);
			interstitialAd.setAdListener(new AdMobListener(AdMob.extern.INTERSTITIAL));
			interstitialAd.loadAd(AdMobListener.Request());
		});
	}

	static void ShowInterstitial() {
		AdsManager.handler.post(() -> {
			// Not loaded covers both a load still pending and one that failed; each gives
			// ADS_ERROR.
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java", "ShowInterstitial", "Nothing loaded to show. Notify Event ADS_ERROR");
				AdMob.NotifyEvent(AdMob.extern.INTERSTITIAL, AdMob.extern.ADS_ERROR);
			}
		});
	}
}
