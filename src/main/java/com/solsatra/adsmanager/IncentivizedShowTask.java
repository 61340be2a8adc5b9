package com.solsatra.adsmanager;

final class IncentivizedShowTask implements Runnable {
	final String id;

	IncentivizedShowTask(String id) {
		this.id = id;
	}

	@Override
	public void run() {
	}
}
