// Stand-in for the AdMob SDK (see com.google.android.gms.ads.AdView): a loaded native ad.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
	private String headline;

	public NativeAd(String headline) {
		this.headline = headline;
	}

	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd ad);
	}

	public String getHeadline() {
		return headline;
	}

	public void destroy() {
		headline = null;
	}
}
