// Stand-in for the Audience Network SDK (see Ad).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
	private final String placementId;
	private RewardedVideoAdListener listener;
	private RewardData rewardData;
	private boolean loaded;

	public RewardedVideoAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setRewardData(RewardData rewardData) {
		this.rewardData = rewardData;
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		return false;
	}

	@Override
	public void destroy() {
		loaded = false;
	}
}
