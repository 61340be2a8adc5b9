package com.solsatra.adsmanager;

class NativeAdMob {
	static void LoadNative(String ad_unit_id, String theme) {
	}

	static void ShowNative(int pos_x, int pos_y, int anchor, int layout, String theme) {
	}

	static void ChangeNative(int pos_x, int pos_y) {
	}

	static void HideNative() {
	}
}
