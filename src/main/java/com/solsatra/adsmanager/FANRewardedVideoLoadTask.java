/*
 * Replaces the rewarded video held by a FANRewardedVideoAd with a new one for its placement. It
 * tags the new ad with the owning IncentivizedFANAd's customId and adsLocation as reward data,
 * then starts loading it with the given listener.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;

class FANRewardedVideoLoadTask implements Runnable {	
	final FANRewardedVideoAd rewardedAd;
	final FANRewardedVideoAd listener;
	
	FANRewardedVideoLoadTask(FANRewardedVideoAd rewardedAd, FANRewardedVideoAd listener) {
		this.rewardedAd = rewardedAd;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Destroying the old ad first leaves at most one live ad object per FANRewardedVideoAd.
		if(rewardedAd.m_rewardedVideoAd != null) {
			rewardedAd.m_rewardedVideoAd.destroy();
			rewardedAd.m_rewardedVideoAd = null;
		}
						
		rewardedAd.m_rewardedVideoAd = new RewardedVideoAd(AdsManager.mainActivity, rewardedAd.m_placement);
		rewardedAd.m_rewardedVideoAd.setRewardData(new RewardData(rewardedAd.m_incentivizedFANInstance.customId, rewardedAd.m_incentivizedFANInstance.adsLocation));
		rewardedAd.m_rewardedVideoAd.setAdListener(listener);						
		rewardedAd.m_rewardedVideoAd.loadAd();
	}
}
