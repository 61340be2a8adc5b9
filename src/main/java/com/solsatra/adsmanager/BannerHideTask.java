package com.solsatra.adsmanager;

import android.view.View;

/** Hides the IronSource banner, if there is one. */
final class BannerHideTask implements Runnable {
	@Override
	public void run() {
		if (BannerIronSource.bannerAdView != null)
			BannerIronSource.bannerAdView.setVisibility(View.GONE);
	}
}
