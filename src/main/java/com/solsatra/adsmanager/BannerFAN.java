/*
 * Loads, shows, moves and hides one FAN banner view in the main layout, with all view work posted
 * to AdsManager.handler so it runs on the main thread in post order. A load removes and destroys
 * any previous view before making the new one. Show and change build their layout params from the
 * position JavaUtils stores. A failed load leaves no view, so a later show reports ADS_ERROR.
 */
package com.solsatra.adsmanager;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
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
			final AdView view = adView = new AdView(AdsManager.mainActivity, ad_unit_id);
			adView.setAdListener(new FANListener(FAN.Facebook.BANNER, "") {
				/** A banner that failed to load is none: a show gives the error event. */
				@Override
				public void onError(Ad ad, AdError adError) {
					super.onError(ad, adError);
					// Clears the field only if it still holds this view, so an error from a view
					// that a later load replaced leaves the newer banner alone.
					if (adView == view)
						adView = null;
				}
			});
			adView.loadAd();
		});
	}

	static void ShowBanner() {
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams();
		AdsManager.handler.post(() -> ShowView(adView, FAN.Facebook.BANNER, "", params));
	}

	static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
		final FrameLayout.LayoutParams params = JavaUtils.AdLayoutParams();
		AdsManager.handler.post(() -> JavaUtils.MoveAdView(adView, params));
	}

	static void HideBanner() {
		AdsManager.handler.post(() -> JavaUtils.RemoveAdView(adView));
	}

	/** Shows the ad's view with the params; without one, the error event. */
	static void ShowView(View view, int adType, String adsLocation, FrameLayout.LayoutParams params) {
		if (view == null) {
			JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ShowView", "Nothing loaded to show. Notify Event ADS_ERROR");
			FAN.NotifyEvent(adType, FAN.Facebook.ADS_ERROR, adsLocation);
			return;
		}
		JavaUtils.ShowAdView(view, params);
		FAN.NotifyEvent(adType, FAN.Facebook.ADS_VIEW, adsLocation);
	}
}
