package com.solsatra.adsmanager;

import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * The AdMob banner. View work runs on AdsManager.handler.
 */
class BannerAdMob {
	static AdView adView = null;

	static void LoadBanner(final String ad_unit_id) {
		AdsManager.handler.post(() -> {
			JavaUtils.RemoveAdView(adView);
			if (adView != null)
				adView.destroy();
			adView = new AdView(AdsManager.mainActivity);
			adView.setAdUnitId(ad_unit_id);
			adView.setAdListener(new AdMobListener(AdMob.extern.BANNER));
			adView.loadAd(AdMobListener.Request());
		});
	}

	static void ShowBanner() {
		AdsManager.handler.post(() -> ShowView(adView, AdMob.extern.BANNER));
	}

	static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(adView));
	}

	static void HideBanner() {
		AdsManager.handler.post(() -> JavaUtils.RemoveAdView(adView));
	}

	/** Puts the ad's view in the main layout at the stored position; without one, the error event. */
	static void ShowView(View view, int adType) {
		if (view == null) {
			JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowView", "Nothing loaded to show. Notify Event ADS_ERROR");
			AdMob.NotifyEvent(adType, AdMob.extern.ADS_ERROR);
			return;
		}
		JavaUtils.ShowAdView(view);
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_VIEW);
	}
}
