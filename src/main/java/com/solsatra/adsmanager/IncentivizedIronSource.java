/*
 * Shows IronSource rewarded videos and reports their lifecycle through IronSourceAds.
 * ShowIncentivized sets the static placement and adsLocation, and the listener callbacks read
 * them, so every callback that notifies reports against the most recent show call. SetCustomID
 * must run before a show for its value to enter the user id. A show is refused, with an internal
 * error and an error event, when no rewarded video is available or the placement is capped;
 * otherwise the dynamic user id is set and a show task is posted to AdsManager.handler.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class IncentivizedIronSource implements RewardedVideoListener
{
	/**
	 * These fields are shared between the static show call and the listener callbacks. They start
	 * empty, so a callback that fires before any show reports empty strings.
	 */
	private static String placement = "";
	private static String adsLocation = "";
	private static String customId = "";

	public static void SetCustomID(String customId)
	{
		IncentivizedIronSource.customId = customId;
	}

	public static void ShowIncentivized(String id, String adsLocation, String string)
	{
		// Stored before the availability check, so the refusal event below also carries this
		// placement and location.
		IncentivizedIronSource.placement = id;
		IncentivizedIronSource.adsLocation = adsLocation;

		if (!IronSource.isRewardedVideoAvailable() || IronSource.isRewardedVideoPlacementCapped(id))
		{
			JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad not available for show");
			IronSourceAds.ReportInternalError(3, 11111);
			JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
			IronSourceAds.NotifyEvent(3, IncentivizedIronSource.placement, 2, 0, 0, "", IncentivizedIronSource.adsLocation);
		} 
		else 
		{
			JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sdkLocation = (" + id + ")");
			// Joins customId, adsLocation and the extra string with '|'. For example, customId
			// "u1", adsLocation "shop" and string "x" give "u1|shop|x".
			String sid = IncentivizedIronSource.customId + "|" + adsLocation + "|" + string;
			JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sid = (" + sid + ")");
			IronSource.setDynamicUserId(sid);
			JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncetivized", "Notify Event ADS_REQUEST");
			IronSourceAds.NotifyEvent(3, IncentivizedIronSource.placement, 5, 0, 0, "", IncentivizedIronSource.adsLocation);
			AdsManager.handler.post(new IncentivizedShowTask(id));
		}
	}

	public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
	{
		// This is the same test as the refusal check in ShowIncentivized. A true result here means
		// a show with this placement passes that check at the moment of the call.
		boolean isRewardedVideoAvailable = IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(sdkLocation);
		if(!isRewardedVideoAvailable)
			JavaUtils.AdsManagerLogWarning("IncentivizedIronSource.java", "CheckIncentivizedAdAvailable", "IronSource isRewardedVideoAvailable returned false for sdkLocation = (" + sdkLocation + ")");
		
		return isRewardedVideoAvailable;
	}

	@Override
	public void onRewardedVideoAdOpened() 
	{
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdOpened", "Notify Event ADS_VIEW");
		IronSourceAds.NotifyEvent(3, IncentivizedIronSource.placement, 1, IncentivizedIronSource.adsLocation);
	}

	@Override
	public void onRewardedVideoAdClicked(Placement placementInfoObj) 
	{
		
	}

	@Override
	public void onRewardedVideoAdClosed() 
	{
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_FINISHED");
		// Closing sends both the finished event and the reward event, in that order.
		// onRewardedVideoAdRewarded only logs, so the reward is reported on close.
		IronSourceAds.NotifyEvent(3, IncentivizedIronSource.placement, 4, IncentivizedIronSource.adsLocation);
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_REWARD");
		IronSourceAds.NotifyEvent(3, IncentivizedIronSource.placement, 6, 0, 0, "", IncentivizedIronSource.adsLocation);

	}

	@Override
	public void onRewardedVideoAvailabilityChanged(boolean isAvailable) 
	{
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAvailabilityChanged", "IronSource Incentivized onRewardedVideoAvailabilityChanged " + isAvailable);
	}

	@Override
	public void onRewardedVideoAdStarted()
	{
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdStarted", "");
	}

	@Override
	public void onRewardedVideoAdEnded() 
	{
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdEnded", "");
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placementInfoObj) 
	{
		JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdRewarded", "");
	}

	@Override
	public void onRewardedVideoAdShowFailed(IronSourceError error) 
	{
		// With a null error no internal error is reported, but the error event below is still
		// sent.
		if(null != error)
		{
			JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad show failed with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
			IronSourceAds.ReportInternalError(3, error.getErrorCode());
		}
		
		JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
		IronSourceAds.NotifyEvent(3, IncentivizedIronSource.placement, 2, 0, 0, "", IncentivizedIronSource.adsLocation);
	}
}
