// Stand-in for the FAN SDK (see Ad): a native ad whose headline names its placement.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
	private final String placementId;
	private AdListener listener;
	private String headline;

	public NativeAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Ad.load(this, placementId, listener, () -> headline = "Ad " + placementId);
	}

	public String getAdHeadline() {
		return headline;
	}

	@Override
	public void destroy() {
		headline = null;
	}
}
