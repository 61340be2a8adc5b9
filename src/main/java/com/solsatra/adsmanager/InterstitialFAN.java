package com.solsatra.adsmanager;

class InterstitialFAN {
	static void LoadInterstitial(String ad_unit_id) {
	}

	static void ShowInterstitial() {
	}
}
