/*
 * Keeps one FAN interstitial: each load destroys the previous one and starts a new one, and a show
 * posted to the handler displays it.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.InterstitialAd;

class InterstitialFAN {
	static InterstitialAd interstitialAd = null;

	static void LoadInterstitial(final String id) {
		AdsManager.handler.post(() -> {
			if (interstitialAd != null)
				interstitialAd.destroy();
			interstitialAd = new InterstitialAd(AdsManager.mainActivity, id);
			interstitialAd.setAdListener(new FANListener(FAN.Facebook.INTERSTITIAL, ""));
			interstitialAd.loadAd();
		});
	}

	static void ShowInterstitial() {
		AdsManager.handler.post(() -> {
			// A false from show() is reported the same way as a missing ad, as ADS_ERROR.
			if (interstitialAd == null || !interstitialAd.show()) {
				JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "ShowInterstitial", "Nothing loaded to show. Notify Event ADS_ERROR");
				FAN.NotifyEvent(FAN.Facebook.INTERSTITIAL, FAN.Facebook.ADS_ERROR);
			}
		});
	}
}
