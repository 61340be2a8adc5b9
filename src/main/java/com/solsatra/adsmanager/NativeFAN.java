package com.solsatra.adsmanager;

class NativeFAN {
	static void LoadNative(String id, String adsLocation) {
	}

	static void ShowNative(int pos_x, int pos_y, int anchor, int layout, String id, String ads_location) {
	}

	static void ChangeNative(int pos_x, int pos_y) {
	}

	static void HideNative() {
	}
}
