/*
 * Loads one AdMob native ad through an AdLoader and shows its headline as a TextView in the main
 * layout. A newly loaded ad removes the shown view and destroys the ad it replaces. A show builds
 * the view from the current ad only when none exists, then hands it to BannerAdMob.ShowView, which
 * adds or moves it and raises ADS_VIEW, or raises ADS_ERROR when there is still no view.
 */
package com.solsatra.adsmanager;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The AdMob native ad, shown as a view of its own in the main layout.
 */
class NativeAdMob {
	static NativeAd nativeAd = null;
	static TextView nativeView = null;
	/** The native ad's own anchor, kept apart from the banner's. */
	static int nativeAnchor = 0;

	static void LoadNative(final String ad_unit_id, String theme) {
		AdsManager.handler.post(() -> new AdLoader.Builder(AdsManager.mainActivity, ad_unit_id)
				.forNativeAd(ad -> {
					HideNativeView();
					if (nativeAd != null)
						nativeAd.destroy();
					nativeAd = ad;
					AdMob.NotifyEvent(AdMob.extern.NATIVE, AdMob.extern.ADS_LOADED);
				})
				.withAdListener(new AdMobListener(AdMob.extern.NATIVE))
				.build()
				.loadAd(AdMobListener.Request()));
	}

	static void ShowNative(int pos_x, int pos_y, int anchor, int layout, String theme) {
		// Stored before the post so ChangeNative keeps this anchor. For example, anchor 8 with
		// position (10, 20) puts the view bottom-right, 10 from the right edge and 20 from the
		// bottom.
		nativeAnchor = anchor;
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams(pos_x, pos_y, anchor);
		AdsManager.handler.post(() -> {
			if (nativeView == null && nativeAd != null) {
				nativeView = new TextView(AdsManager.mainView.getContext());
				nativeView.setText(nativeAd.getHeadline());
			}
			BannerAdMob.ShowView(nativeView, AdMob.extern.NATIVE, params);
		});
	}

	static void ChangeNative(int pos_x, int pos_y) {
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams(pos_x, pos_y, nativeAnchor);
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(nativeView, params));
	}

	static void HideNative() {
		AdsManager.handler.post(NativeAdMob::HideNativeView);
	}

	static void HideNativeView() {
		JavaUtils.RemoveAdView(nativeView);
		nativeView = null;
	}
}
