/*
 * Shows the held rewarded video only if it exists and has finished loading. Otherwise it reports
 * an ADS_ERROR event for the owner's adsLocation and an internal error.
 */
package com.solsatra.adsmanager;

class FANRewardedVideoShowTask implements Runnable {	
	final FANRewardedVideoAd rewardedAd;
	
	FANRewardedVideoShowTask(FANRewardedVideoAd rewardedAd) {
		this.rewardedAd = rewardedAd;
	}
	
	@Override
	public void run() {
		if(rewardedAd.m_rewardedVideoAd != null && rewardedAd.m_rewardedVideoAd.isAdLoaded()) {
			rewardedAd.m_rewardedVideoAd.show();
		} else {
			JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "ShowAd", "Notify Event ADS_ERROR");
			FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_ERROR, 0, rewardedAd.m_incentivizedFANInstance.adsLocation);
			FAN.ReportInternalError(FAN.Facebook.INCENTIVIZED, 11111);
		}
	}
}
