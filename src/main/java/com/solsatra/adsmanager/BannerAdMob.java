package com.solsatra.adsmanager;

class BannerAdMob {
	static void LoadBanner(String ad_unit_id) {
	}

	static void ShowBanner() {
	}

	static void ChangeBanner(int pos_x, int pos_y, int anchor) {
	}

	static void HideBanner() {
	}
}
