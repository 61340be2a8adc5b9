package com.solsatra.adsmanager;

final class BannerChangeTask implements Runnable {
	@Override
	public void run() {
	}
}
