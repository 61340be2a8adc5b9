package com.solsatra.adsmanager;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * The FAN native ad, shown as a view of its own in the main layout. Its events carry the ads
 * location it was loaded or shown for.
 */
class NativeFAN {
	static NativeAd nativeAd = null;
	static TextView nativeView = null;
	/** The native ad's own anchor, kept apart from the banner's. */
	static int nativeAnchor = 0;

	static void LoadNative(final String id, final String adsLocation) {
		AdsManager.handler.post(() -> {
			HideNativeView();
			if (nativeAd != null)
				nativeAd.destroy();
			nativeAd = new NativeAd(AdsManager.mainActivity, id);
			nativeAd.setAdListener(new FANListener(FAN.Facebook.NATIVE, adsLocation));
			nativeAd.loadAd();
		});
	}

	static void ShowNative(int pos_x, int pos_y, int anchor, int layout, String id, final String ads_location) {
		nativeAnchor = anchor;
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams(pos_x, pos_y, anchor);
		AdsManager.handler.post(() -> {
			if (nativeView == null && nativeAd != null && nativeAd.getAdHeadline() != null) {
				nativeView = new TextView(AdsManager.mainView.getContext());
				nativeView.setText(nativeAd.getAdHeadline());
			}
			BannerFAN.ShowView(nativeView, FAN.Facebook.NATIVE, ads_location, params);
		});
	}

	static void ChangeNative(int pos_x, int pos_y) {
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams(pos_x, pos_y, nativeAnchor);
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(nativeView, params));
	}

	static void HideNative() {
		AdsManager.handler.post(NativeFAN::HideNativeView);
	}

	static void HideNativeView() {
		JavaUtils.RemoveAdView(nativeView);
		nativeView = null;
	}
}
