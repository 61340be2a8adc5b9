package com.solsatra.adsmanager;

/** Moves the IronSource banner to the stored position and anchor. */
final class BannerChangeTask implements Runnable {
	@Override
	public void run() {
		JavaUtils.MoveAdView(BannerIronSource.bannerAdView, JavaUtils.AdLayoutParams());
	}
}
