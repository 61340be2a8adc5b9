// Stand-in for the Vungle SDK, an ad service that is not rebuilt here.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String[] placementIds, VungleInitListener listener) {
	}

	public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
	}
}
