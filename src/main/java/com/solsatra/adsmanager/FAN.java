/*
 * Front end for Facebook Audience Network. Configure creates the incentivized-ad cache and reports
 * success or failure. The banner, interstitial and native calls delegate to their FAN classes and
 * report a request event. Incentivized ads are cached per id in incentivizedAds, and a shared
 * failed-load counter puts incentivized loads to sleep for an hour after 20 failures, which
 * LoadIncentivized clears once the hour has passed. All events reach native code through
 * FanNotifyEvent; the NotifyEvent overloads fill in 0 for a missing sdk value and an empty string
 * for a missing location.
 */
package com.solsatra.adsmanager;

import android.os.Build;

import com.facebook.ads.internal.util.AdInternalSettings;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class FAN {
	/**
	 * Keyed by the id passed to LoadIncentivized. Configure creates this map, so it must run
	 * before any incentivized call, and calling it again drops every cached ad.
	 */
	public static Map<String, IncentivizedFANAd> incentivizedAds;
	public static int failedLoadsCount = 0;
	public static long sleepUntilTime = 0;

	public static void IncrementNumberOfFailedLoads()
	{
		FAN.failedLoadsCount++;
		// The test is for exactly 20, so only the 20th failure starts the sleep, and failures 21
		// and above leave sleepUntilTime unchanged. For example, a 20th failure at time T sets the
		// deadline to T + 3600000 ms, one hour later.
		if(FAN.failedLoadsCount == 20)
		{
			FAN.sleepUntilTime = Calendar.getInstance().getTimeInMillis() + 3600000;
		}
	}

	public static void ResetFailedLoadsCounter()
	{
		// Zero in sleepUntilTime means not sleeping; LoadIncentivized tests for zero before it
		// compares times.
		FAN.failedLoadsCount = 0;
		FAN.sleepUntilTime = 0;
	}
	
	/**
	 * Ad type and event codes passed unchanged to FanNotifyEvent. Ad types and event states reuse
	 * values such as 0, so the argument position decides the meaning.
	 */
	static class Facebook {
		public final static int BANNER 		   = 0;
		public final static int INTERSTITIAL   = 1;
		public final static int NATIVE 	   	   = 2;
		public final static int INCENTIVIZED   = 3;

		public final static int ADS_LOADED       = 0;
		public final static int ADS_VIEW         = 1;
		public final static int ADS_ERROR        = 2;
		public final static int ADS_CLICKED      = 3;
		public final static int ADS_FINISHED     = 4;
		public final static int ADS_REQUEST      = 5;
		public final static int ADS_REWARD       = 6;
		public final static int ADS_LOAD_FAILED  = 10;

	    public final static int ADS_SDK_CONFIGURATION_SUCCEEDED     = 11;
	    public final static int ADS_SDK_CONFIGURATION_FAILED     	= 12;
	}

	public static void Configure(boolean isTestMode)
	{
		// The map is created before the API level check, so it exists even when configuration
		// fails.
		FAN.incentivizedAds = new HashMap<String, IncentivizedFANAd>();
		// Below API level 15 the SDK is not set up, and the failure event is reported under the
		// BANNER type.
		if (Build.VERSION.SDK_INT < 15)
		{
			JavaUtils.AdsManagerLogInfo("FAN.java ", "Configure", "Current API level is lower than the accepted API level: 15. FAN SDK will not be configured");
			JavaUtils.AdsManagerLogInfo("FAN.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_FAILED");
			FanNotifyEvent(FAN.Facebook.BANNER, FAN.Facebook.ADS_SDK_CONFIGURATION_FAILED, 0, "");
		} 
		else 
		{
		  	if(isTestMode)
		  	{
		  		JavaUtils.AdsManagerLogInfo("FAN.java ", "Configure", "FAN TEST ADS ENABLED!");
		  		AdInternalSettings.setTestMode(true);
		  	}
	
		    JavaUtils.AdsManagerLogInfo("FAN.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
			FanNotifyEvent(FAN.Facebook.BANNER, FAN.Facebook.ADS_SDK_CONFIGURATION_SUCCEEDED, 0, "");
		}
	}
	
	public static void ShowBanner(int pos_x,int pos_y,int anchor)
	{
		///set the position and the anchor of the banner
    	JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
    	BannerFAN.ShowBanner();
	}

	///load banner ad
	public static void LoadBanner(String ad_unit_id,String ads_location)
	{
		BannerFAN.LoadBanner(ad_unit_id);		
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadBanner", " Notify Event ADS_REQUEST");		
		// The request event is sent right after delegating, without waiting for the load result.
		NotifyEvent(FAN.Facebook.BANNER, FAN.Facebook.ADS_REQUEST, 0, ads_location);
	}
	
	public static void ChangeBanner(int pos_x,int pos_y,int anchor)
	{
		BannerFAN.ChangeBanner(pos_x,pos_y,anchor);
	}

	public static void LoadInterstitial(String id, String ads_location) {
		InterstitialFAN.LoadInterstitial(id);
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadInterstitial", "Notify Event ADS_REQUEST");
		NotifyEvent(FAN.Facebook.INTERSTITIAL , FAN.Facebook.ADS_REQUEST, 0, ads_location);
	}
	
	public static void ShowInterstitial()
	{
		InterstitialFAN.ShowInterstitial();
	}

	public static void LoadNative(String id, String adsLocation) {
		NativeFAN.LoadNative(id, adsLocation);
		JavaUtils.AdsManagerLogInfo("FAN.java", "LoadNative", "Notify Event ADS_REQUEST");
		NotifyEvent(FAN.Facebook.NATIVE , FAN.Facebook.ADS_REQUEST, 0, adsLocation);
	}
	
	public static void ShowNative(int pos_x,int pos_y,int anchor,int layout,String id,String ads_location)
	{
		NativeFAN.ShowNative(pos_x,pos_y,anchor,layout,id,ads_location);
	}

	public static void LoadIncentivized(String ad_unit_id, String id, String adsLocation, String sid)
	{
		// While sleeping, no load is attempted, and the failure event carries the id, not
		// adsLocation, as its location.
		if (FAN.sleepUntilTime != 0 && Calendar.getInstance().getTimeInMillis() < FAN.sleepUntilTime)
		{
			JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "FAN SDK is in sleeping mode");
			JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "Notify Event ADS_LOAD_FAILED");
			NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_LOAD_FAILED, id);
		} 
		else 
		{
			// Once the deadline has passed, the counter and deadline are both cleared, so the next
			// 20 failures start a fresh count.
			if (FAN.sleepUntilTime != 0 && Calendar.getInstance().getTimeInMillis() >= FAN.sleepUntilTime)
			{
				JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "FAN SDK sleeping mode was turned off");
				FAN.ResetFailedLoadsCounter();
			}

			// An existing entry is reloaded rather than replaced, so a repeat call with the same
			// id ignores its new adsLocation, ad_unit_id and sid.
			if (FAN.incentivizedAds.containsKey(id))
			{
				IncentivizedFANAd existingIA = FAN.incentivizedAds.get(id);
				existingIA.loadAd();
			} 
			else 
			{
				IncentivizedFANAd ia = new IncentivizedFANAd(adsLocation, id, ad_unit_id, sid);
				FAN.incentivizedAds.put(id, ia);
				ia.loadAd();
			}

			JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "Notify Event ADS_REQUEST");
			// Sent without waiting for the load result, with the id as location and sdk 0.
			NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_REQUEST, 0, id);
		}
	}

	/**
	 * @param id sdkLocation (placement id)
	 */
	public static void ShowIncentivized(String id)
	{
		if (FAN.incentivizedAds.containsKey(id))
		{
			FAN.incentivizedAds.get(id).showAd();
		} 
		else 
		{
			JavaUtils.AdsManagerLogInfo("FAN.java", "ShowIncentivized", "Notify Event ADS_ERROR");
			// The trailing 0 selects the int overload, so the sdk value is 0 and the location is
			// empty.
			NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_ERROR, 0);
		}
	}

    /**
     * Checks whether an ad of the given type is available. Incentivized ads are available
     * only when one is cached and ready for the given sdk_location; other types always report true.
     *
     * @param ad_type      the type of ad to check
     * @param ad_location  the ad_location for the ad which is checked
     * @param sdk_location sdkLocation
     */
    public static boolean CheckAdAvailable(int ad_type, String ad_location, String sdk_location)
    {
        boolean ad_available = true;

        if (ad_type == FAN.Facebook.INCENTIVIZED)
            ad_available = incentivizedAds.containsKey(sdk_location) && incentivizedAds.get(sdk_location).isAdReady();

        return ad_available;
    }

    public static void ChangeNative(int pos_x,int pos_y)
	{
		NativeFAN.ChangeNative(pos_x, pos_y);
	}

	public static void HideBanner()
	{
		BannerFAN.HideBanner();
	}

	public static void HideNative()
	{
		NativeFAN.HideNative();
	}

    /////////////////////////////////////////////////////////////////////
    /// Native FAN event notification
    public native static void FanNotifyEvent(int ad_type, int event_state, int sdk, String ad_location);

    /// <summary>
    /// Reports an internal error. The type of internal error reported is specific to each SDK
    /// </summary>
    /// <param name="in_adType">The type of ad which generated the error</param>
    /// <param name="error_code">Ad error code</param>
    public native static void ReportInternalError(int in_adType, int error_code);

	///////////////////////////////////////////////////////////////////////
    /// Forwards to the native FanNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state, final int sdk) {
		FanNotifyEvent(ad_type, event_state, sdk, "");
	}

    /// Forwards to the native FanNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state, final int sdk, final String ad_location) {
		FanNotifyEvent(ad_type, event_state, sdk, ad_location);
	}

    /// Forwards to the native FanNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state, final String ad_location) {
		// The overload is chosen by the third argument's type. NotifyEvent(INCENTIVIZED,
		// ADS_LOAD_FAILED, id) lands here with sdk 0, while NotifyEvent(INCENTIVIZED, ADS_ERROR,
		// 0) takes the int overload and sends an empty location.
		FanNotifyEvent(ad_type, event_state, 0, ad_location);
	}
	
    /// Forwards to the native FanNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state) {
		FanNotifyEvent(ad_type, event_state, 0, "");
	}
}
