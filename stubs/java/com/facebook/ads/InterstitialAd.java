// Stand-in for the FAN SDK (see Ad). A shown interstitial is displayed and then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ignores the context; show posts dismissal at once with no ad screen, unlike the real SDK.
 */
public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Ad.load(this, placementId, listener, () -> loaded = true);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		if (!loaded)
			return false;
		loaded = false;
		listener.onInterstitialDisplayed(this);
		new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialDismissed(this));
		return true;
	}

	@Override
	public void destroy() {
		loaded = false;
	}
}
