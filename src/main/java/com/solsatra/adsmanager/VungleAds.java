package com.solsatra.adsmanager;

import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

class VungleAds implements VungleInitListener, VungleAdEventListener {
	static VunglePub vunglePub = null;
	static VungleAds eventListener = null;
	static String placement = null;

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure(Throwable error) {
	}
}
