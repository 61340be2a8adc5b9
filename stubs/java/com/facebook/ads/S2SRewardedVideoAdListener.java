// Stand-in for the Audience Network SDK (see Ad).
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
	void onRewardServerSuccess();
	void onRewardServerFailed();
}
