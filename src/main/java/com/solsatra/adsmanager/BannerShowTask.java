package com.solsatra.adsmanager;

final class BannerShowTask implements Runnable {
	@Override
	public void run() {
	}
}
