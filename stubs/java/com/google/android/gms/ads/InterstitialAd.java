// Stand-in for the AdMob SDK (see AdView). A shown interstitial opens and is then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private String adUnitId = "";
	private AdListener listener = new AdListener() {};
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			} else {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Unlike the AdMob SDK, no full-screen ad appears and no user closes it: this stub opens the
	 * ad and closes it one main-looper turn later.
	 */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		listener.onAdOpened();
		new Handler(Looper.getMainLooper()).post(listener::onAdClosed);
	}
}
