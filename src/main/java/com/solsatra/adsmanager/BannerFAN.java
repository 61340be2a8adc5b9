package com.solsatra.adsmanager;

class BannerFAN {
	static void LoadBanner(String ad_unit_id) {
	}

	static void ShowBanner() {
	}

	static void ChangeBanner(int pos_x, int pos_y, int anchor) {
	}

	static void HideBanner() {
	}
}
