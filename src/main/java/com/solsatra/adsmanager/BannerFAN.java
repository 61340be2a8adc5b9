package com.solsatra.adsmanager;

import android.view.View;

import com.facebook.ads.AdView;

/**
 * The FAN banner. View work runs on AdsManager.handler.
 */
class BannerFAN {
	static AdView adView = null;

	static void LoadBanner(final String ad_unit_id) {
		AdsManager.handler.post(() -> {
			JavaUtils.RemoveAdView(adView);
			if (adView != null)
				adView.destroy();
			adView = new AdView(AdsManager.mainActivity, ad_unit_id);
			adView.setAdListener(new FANListener(FAN.Facebook.BANNER, ""));
			adView.loadAd();
		});
	}

	static void ShowBanner() {
		AdsManager.handler.post(() -> ShowView(adView, FAN.Facebook.BANNER, ""));
	}

	static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(adView));
	}

	static void HideBanner() {
		AdsManager.handler.post(() -> JavaUtils.RemoveAdView(adView));
	}

	/** Shows the ad's view at the stored position; without one, the error event. */
	static void ShowView(View view, int adType, String adsLocation) {
		if (view == null) {
			JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ShowView", "Nothing loaded to show. Notify Event ADS_ERROR");
			FAN.NotifyEvent(adType, FAN.Facebook.ADS_ERROR, adsLocation);
			return;
		}
		JavaUtils.ShowAdView(view);
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_VIEW, adsLocation);
	}
}
