package com.solsatra.adsmanager;

import android.view.View;

/** Shows the IronSource banner at the stored position and anchor. */
final class BannerShowTask implements Runnable {
	@Override
	public void run() {
		BannerIronSource.bannerAdView.setLayoutParams(JavaUtils.AdLayoutParams());
		BannerIronSource.bannerAdView.setVisibility(View.VISIBLE);
	}
}
