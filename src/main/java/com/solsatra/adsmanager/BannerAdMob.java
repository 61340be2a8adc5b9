package com.solsatra.adsmanager;

import android.view.View;
import android.widget.FrameLayout;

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
			final AdView view = adView = new AdView(AdsManager.mainActivity);
			adView.setAdUnitId(ad_unit_id);
			adView.setAdListener(new AdMobListener(AdMob.extern.BANNER) {
				/** A banner that failed to load is none: a show gives the error event. */
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					if (adView == view)
						adView = null;
				}
			});
			adView.loadAd(AdMobListener.Request());
		});
	}

	static void ShowBanner() {
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams();
		AdsManager.handler.post(() -> ShowView(adView, AdMob.extern.BANNER, params));
	}

	static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams();
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(adView, params));
	}

	static void HideBanner() {
		AdsManager.handler.post(() -> JavaUtils.RemoveAdView(adView));
	}

	/** Puts the ad's view in the main layout with the params; without one, the error event. */
	static void ShowView(View view, int adType, FrameLayout.LayoutParams params) {
		if (view == null) {
			JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowView", "Nothing loaded to show. Notify Event ADS_ERROR");
			AdMob.NotifyEvent(adType, AdMob.extern.ADS_ERROR);
			return;
		}
		JavaUtils.ShowAdView(view, params);
		AdMob.NotifyEvent(adType, AdMob.extern.ADS_VIEW);
	}
}
