/*
 * Drives an IronSource banner by posting load, show, reposition and hide tasks to
 * AdsManager.handler, and turns the SDK's banner listener callbacks into IronSourceAds.NotifyEvent
 * calls. The static fields hold the banner state that the posted tasks work with. ShowBanner and
 * ChangeBanner post only when bannerAdView is non-null, so a load that sets it must come first. A
 * show with no view is reported as an error at once instead of being posted.
 */
package com.solsatra.adsmanager;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

class BannerIronSource implements BannerListener
{
	static RelativeLayout bannerLayout = null;
	static FrameLayout bannerFrame = null;
	/**
	 * Gates ShowBanner and ChangeBanner: while this is null, a show reports an error and a change
	 * only stores the new position.
	 */
	static IronSourceBannerLayout bannerAdView = null;

	public static void LoadBanner(String sdk_location, String ad_location) {
		JavaUtils.AdsManagerLog("BannerIronSource.java", "LoadBanner", " sdkLocation = (" + sdk_location + ")" + ", adsLocation = (" + ad_location + ")");
		AdsManager.handler.post(new BannerLoadTask(sdk_location, ad_location));
	}

	public static void ShowBanner(String sdk_location, String ad_location) {
		JavaUtils.AdsManagerLog("BannerIronSource.java", "ShowBanner", " sdkLocation = (" + sdk_location + ")" + ", adsLocation = (" + ad_location + ")");
		if(null != bannerAdView)
		{
			AdsManager.handler.post(new BannerShowTask());
		} 
		else 
		{
			JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_ERROR");
			IronSourceAds.NotifyEvent(0, "", 2, 0, 0, "", "");
		}
	}

	public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
		JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", pos_x, pos_y, anchor));
		// Stored before the null check, so a change made while no banner exists still records the
		// position.
		JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
		if(null != bannerAdView)
		{
			AdsManager.handler.post(new BannerChangeTask());
		}
	}

	public static void HideBanner() {
		// The finished event is sent right after the hide task is posted, without waiting for the
		// task to run.
		AdsManager.handler.post(new BannerHideTask());
		///Notify AdManager that the Banner has been hidden
		JavaUtils.AdsManagerLog("BannerIronSource.java", "HideBanner", "Notify Event ADS_FINISHED");
		IronSourceAds.NotifyEvent(0, "", 4, "");
	}

	@Override
	public void onBannerAdLoaded() 
	{
		JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoaded", "Notify Event ADS_LOADED");
		IronSourceAds.NotifyEvent(0, "", 0, 0, 0, "", "");
	}

	@Override
	public void onBannerAdLoadFailed(IronSourceError error) 
	{
		JavaUtils.AdsManagerLogError("BannerIronSource.java", "onBannerAdLoadFailed", "Banner load failed (" + error.getErrorCode() + ") : " + error.getErrorMessage());
		JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoadFailed", "Notify Event ADS_ERROR");
		// Unlike the other events here, the fourth argument carries the error code instead of 0.
		IronSourceAds.NotifyEvent(0, "", 2, error.getErrorCode(), 0, "", "");
	}

	@Override
	public void onBannerAdClicked() 
	{
		JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdClicked", "Notify Event ADS_CLICKED");
		IronSourceAds.NotifyEvent(0, "", 3, 0, 0, "", "");
	}

	@Override
	public void onBannerAdScreenPresented() 
	{
		JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdScreenPresented", "");
	}
}
