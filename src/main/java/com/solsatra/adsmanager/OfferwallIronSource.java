package com.solsatra.adsmanager;

class OfferwallIronSource {
	static String placementName = "";

	/** Shows the IronSource offerwall for the placement, on AdsManager.handler. */
	static void ShowOfferwall(String placementName) {
		OfferwallIronSource.placementName = placementName;
		AdsManager.handler.post(new OfferwallShowTask());
	}
}
