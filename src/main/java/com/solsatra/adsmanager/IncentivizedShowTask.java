package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

/** Shows the IronSource rewarded video for one placement. */
final class IncentivizedShowTask implements Runnable {
	final String id;

	IncentivizedShowTask(String id) {
		this.id = id;
	}

	@Override
	public void run() {
		IronSource.showRewardedVideo(id);
	}
}
