package com.solsatra.adsmanager;

import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The AdMob native ad, shown as a view of its own in the main layout.
 */
class NativeAdMob {
	static NativeAd nativeAd = null;
	static TextView nativeView = null;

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
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
		AdsManager.handler.post(() -> {
			if (nativeView == null && nativeAd != null) {
				nativeView = new TextView(AdsManager.mainView.getContext());
				nativeView.setText(nativeAd.getHeadline());
			}
			BannerAdMob.ShowView(nativeView, AdMob.extern.NATIVE);
		});
	}

	static void ChangeNative(int pos_x, int pos_y) {
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, JavaUtils.bannerAnchor);
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(nativeView));
	}

	static void HideNative() {
		AdsManager.handler.post(NativeAdMob::HideNativeView);
	}

	static void HideNativeView() {
		JavaUtils.RemoveAdView(nativeView);
		nativeView = null;
	}
}
