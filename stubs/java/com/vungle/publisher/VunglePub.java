// Stand-in for the Vungle SDK, an ad service that is not rebuilt here. Its init answers on the
// main looper: it fails without an app id and succeeds otherwise.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, final String appId, String[] placementIds, final VungleInitListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (appId == null || appId.isEmpty()) {
				listener.onFailure(new IllegalArgumentException("No app id"));
			} else {
				listener.onSuccess();
			}
		});
	}

	/** This stand-in plays no ads, so it has no events to send to the listeners. */
	public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
	}
}
