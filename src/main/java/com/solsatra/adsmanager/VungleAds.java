package com.solsatra.adsmanager;

import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

/**
 * The Vungle SDK's init and ad-event listener. Its set-up reaches the native side as the other
 * SDKs' events do.
 */
class VungleAds implements VungleInitListener, VungleAdEventListener {
	static VunglePub vunglePub = null;
	static VungleAds eventListener = null;
	static String placement = null;

	/** Sets the SDK up on AdsManager.handler. */
	static void Configure(String appId, String[] placementIds, String placement) {
		AdsManager.handler.post(new VungleConfigTask(appId, placementIds, placement));
	}

	/// Native Vungle event notification
	public native static void VungleNotifyEvent(int ad_type, int event_state, int sdk, String ad_location);

	@Override
	public void onSuccess() {
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onSuccess", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
		VungleNotifyEvent(0, 11, 0, "");
	}

	@Override
	public void onFailure(Throwable error) {
		JavaUtils.AdsManagerLogError("VungleAds.java", "onFailure", "Vungle SDK init failed: " + error.getMessage());
		VungleNotifyEvent(0, 12, 0, "");
	}
}
