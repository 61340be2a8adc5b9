/*
 * Initialises the Vungle SDK singleton with the app id and placement ids. It stores the instance,
 * a new VungleAds listener and the chosen placement in VungleAds' static fields. Without a main
 * activity it only logs an error and changes nothing.
 */
package com.solsatra.adsmanager;

import com.vungle.publisher.VunglePub;

final class VungleConfigTask implements Runnable {
	final String appId;
	final String placement;
	final String[] placementIds;
	
	VungleConfigTask(String appId, String[] placementIds, String placement) {
		this.appId = appId;
		this.placementIds = placementIds;
		this.placement = placement;
	}
	
	@Override
	public void run() {
		if(AdsManager.mainActivity != null) {
			VungleAds.vunglePub = VunglePub.getInstance();
			VungleAds.eventListener = new VungleAds();
			VungleAds.vunglePub.init(AdsManager.mainActivity, appId, placementIds, VungleAds.eventListener);
			// The listener passed to init is also set through clearAndSetEventListeners, which
			// leaves it as the only registered listener.
			VungleAds.vunglePub.clearAndSetEventListeners(VungleAds.eventListener);
			VungleAds.placement = placement;
		} else {
			JavaUtils.AdsManagerLogError("VungleAds.java", "Configure", "MainActivity is null. VungleAds SDK will not get configured");
		}
	}	
}
