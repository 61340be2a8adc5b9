package com.solsatra.adsmanager;

class InterstitialAdMob {
	static void LoadInterstitial(String ad_unit_id) {
	}

	static void ShowInterstitial() {
	}
}
