// Stand-in for the ironSource mediation SDK's rewarded-video listener (see IronSource).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener {
	void onRewardedVideoAdOpened();
	void onRewardedVideoAdClosed();
	void onRewardedVideoAvailabilityChanged(boolean isAvailable);
	void onRewardedVideoAdStarted();
	void onRewardedVideoAdEnded();
	void onRewardedVideoAdClicked(Placement placement);
	void onRewardedVideoAdRewarded(Placement placement);
	void onRewardedVideoAdShowFailed(IronSourceError error);
}
