// Stand-in for the FAN SDK (see Ad).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
	void onRewardedVideoCompleted();
	void onRewardedVideoClosed();
}
