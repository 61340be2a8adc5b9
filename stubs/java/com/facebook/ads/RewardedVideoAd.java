// Stand-in for the FAN SDK (see Ad). A shown video calls back the impression, its completion, the
// reward server's answer (success when reward data was set) and its closing.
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
		Ad.load(this, placementId, listener, () -> loaded = true);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		if (!loaded)
			return false;
		loaded = false;
		listener.onLoggingImpression(this);
		listener.onRewardedVideoCompleted();
		if (listener instanceof S2SRewardedVideoAdListener) {
			if (rewardData != null)
				((S2SRewardedVideoAdListener) listener).onRewardServerSuccess();
			else
				((S2SRewardedVideoAdListener) listener).onRewardServerFailed();
		}
		listener.onRewardedVideoClosed();
		return true;
	}

	@Override
	public void destroy() {
		loaded = false;
	}
}
