package com.solsatra.adsmanager;

final class BannerHideTask implements Runnable {
	@Override
	public void run() {
	}
}
