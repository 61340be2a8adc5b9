package com.solsatra.adsmanager;

class OfferwallIronSource {
	static String placementName = "";
}
