/*
 * Groups one or two FANRewardedVideoAd placements behind a single rewarded slot named by customId
 * and adsLocation. loadAd picks the first usable placement and reports it loaded at once, or else
 * starts loading placement 0. currentAd records which placement showAd will use.
 * loadNextPlacementInBackground then preloads the placement after currentAd, wrapping around, so
 * that a spare can be ready.
 */
package com.solsatra.adsmanager;

class IncentivizedFANAd {
	public String customId;
	public final String adsLocation;
	public FANRewardedVideoAd currentAd;
	public FANRewardedVideoAd[] placements;
	
	public IncentivizedFANAd(String customId, String adsLocation, String firstPlacementId, String secondPlacementId) {
		JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "IncentivizedFAN", "customId = (" + customId + ") adsLocation = (" + adsLocation + ") firstPlacement = ("+ firstPlacementId +") "
				+ "secondaryPlacement = ("+ secondPlacementId +")");
				
		this.customId = customId;
		this.adsLocation = adsLocation;
				
		this.currentAd = null;
		// secondPlacementId must not be null, since equals is called on it; an empty id gives a
		// single placement.
		if(!secondPlacementId.equals(""))
		{
			this.placements = new FANRewardedVideoAd[2];
			placements[0] = new FANRewardedVideoAd(this, firstPlacementId);
			placements[1] = new FANRewardedVideoAd(this, secondPlacementId);
		} else {
			this.placements = new FANRewardedVideoAd[1];
			placements[0] = new FANRewardedVideoAd(this, firstPlacementId);
		}
	}
	
	public void loadAd() {
		boolean isAdReady = false;		
		JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "adsLocation = (" + adsLocation + ")");
		
		// Placements are checked in array order, so the first placement wins when both are usable.
		for(int index = 0; index < placements.length; ++index) {
			if(placements[index].IsAdUsable()) {
				currentAd = placements[index];
				isAdReady = true;
				JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java ", "LoadIncentivized", "Notify Event ADS_LOADED");
				FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_LOADED, adsLocation);				
				break;
			}
		}
		
		if(!isAdReady) {
			JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "Load first placement and forward callbacks");
			currentAd = placements[0];
			// Here LoadAd gets true, while background preloads pass false.
			placements[0].LoadAd(true);
		}
	}
	
	public boolean isAdReady() {
		for(int i = 0; i < placements.length; ++i) {
			if(placements[i].IsAdUsable()) {
				return true;
			}
		}
		return false;
	}
	
	public void showAd() {
		// currentAd stays null until loadAd has run, so showing before any load only reports
		// ADS_ERROR.
		if(currentAd != null) {
			currentAd.ShowAd();
		} else {
			FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_ERROR, 0, adsLocation);
		}
	}
	
	public void loadNextPlacementInBackground() {
		// With one placement there is nothing to preload, and a currentAd that is not in the array
		// loads nothing either.
		if(placements.length > 1) {
			for(int index = 0; index < placements.length; ++index) {
				if(currentAd == placements[index]) {
					// The modulo wraps the index: with two placements, index 0 gives 1 and index 1
					// gives 0.
					int nextPlacementIndex = (index + 1) % (placements.length);
					JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "HandleBackgroundLoading", "Load placement " + (nextPlacementIndex + 1) + " in background");
					placements[nextPlacementIndex].LoadAd(false);
					break;
				}
			}
		}
	}
}
