package com.solsatra.adsmanager;

import android.os.Bundle;

/**
 * Only the ad type and event codes that AdMob events use are listed. They are passed unchanged to
 * the native AdMobNotifyEvent.
 */
class AdMob {
	
	class extern
	{
		public final static int BANNER = 0;
		public final static int INTERSTITIAL = 1;
		public final static int NATIVE = 2;
		
		public final static int ADS_LOADED = 0;
		public final static int ADS_VIEW = 1;
		public final static int ADS_ERROR = 2;
		public final static int ADS_CLICKED = 3;
		public final static int ADS_FINISHED = 4;
		public final static int ADS_REQUEST= 5;
		
		public final static int ADS_SDK_CONFIGURATION_SUCCEEDED = 11;
	}
	
	/// <summary>
	/// Set to true if the ads shown to the user will be personalized 
	/// </summary>
	public static boolean personalizedAdsConsent = false;
	
	/// <summary>
	/// Configure the AdMob SDK
	/// </summary>
	/// <param name="_personalizedAdsConsent">If set to <c>true</c> personalized ads consent will be granted</param>
    public static void Configure(boolean _personalizedAdsConsent)
    {
    	JavaUtils.AdsManagerLogInfo("AdMob.java", "Configure", "AdMob SDK is now informed about the user's choice regarding personalized ads. " +
    					  "User consent = " + _personalizedAdsConsent);
    	personalizedAdsConsent = _personalizedAdsConsent; 
    	//Notify the AdManager that the SDK has been configured
		JavaUtils.AdsManagerLogInfo("AdMob.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
    	// The configuration event always uses the BANNER type, sdk 0 and an empty location,
    	// whichever ad types are used later.
    	AdMobNotifyEvent(extern.BANNER, extern.ADS_SDK_CONFIGURATION_SUCCEEDED, 0, "");
    }	
    public static void ShowBanner(int pos_x,int pos_y,int anchor)
    {
		///set the position and the anchor of the banner
    	JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
    	BannerAdMob.ShowBanner();
    }
    
	///load banner ad
	public static void LoadBanner(String ad_unit_id)
	{
		// ADS_REQUEST is sent as soon as the load is handed off, not when it completes.
		// LoadInterstitial and LoadNative do the same.
		BannerAdMob.LoadBanner(ad_unit_id);	
		JavaUtils.AdsManagerLogInfo("AdMob.java", "LoadBanner", "Notify Event ADS_REQUEST");	
		NotifyEvent(extern.BANNER,extern.ADS_REQUEST);
	}
	
	public static void ChangeBanner(int pos_x,int pos_y,int anchor )
	{
		BannerAdMob.ChangeBanner(pos_x, pos_y, anchor);
	}
		
	public static void LoadInterstitial(String ad_unit_id)
	{
		InterstitialAdMob.LoadInterstitial(ad_unit_id);
    	JavaUtils.AdsManagerLogInfo("AdMob.java", "LoadInterstitial", "Notify Event ADS_REQUEST");
    	NotifyEvent(extern.INTERSTITIAL,extern.ADS_REQUEST);
	}
	
	public static void ShowInterstitial()
	{
		// Unlike the Load methods, the Show, Change and Hide methods send no event of their own
		// here.
		InterstitialAdMob.ShowInterstitial();
	}
	
	public static void LoadNative(String ad_unit_id, String theme)
	{
		NativeAdMob.LoadNative(ad_unit_id, theme);
		JavaUtils.AdsManagerLogInfo("AdMob.java", "LoadNative", "Notify Event ADS_REQUEST");	
    	NotifyEvent(extern.NATIVE, extern.ADS_REQUEST);
	}
	
	public static void ShowNative(int pos_x,int pos_y,int anchor,int layout,String theme)
	{
		NativeAdMob.ShowNative(pos_x,pos_y,anchor,layout,theme);	
	}
	
	public static void ChangeNative(int pos_x,int pos_y)
	{
		NativeAdMob.ChangeNative(pos_x,pos_y);
	}
		
	public static void HideBanner()
	{
		BannerAdMob.HideBanner();
	}
	
	public static void HideNative()
	{
		NativeAdMob.HideNative();
	}
	
	/////////////////////////////////////////////////////////////////////
	/// Native AdMob event notification
	public native static void AdMobNotifyEvent(int ad_type, int event_state, int sdk, String ad_location); 
	
	/// <summary>
	/// Reports an internal error. The type of internal error reported is specific to each SDK
	/// </summary>
	/// <param name="in_adType">The type of ad which generated the error</param>
	/// <param name="error_code">Ad error code</param>
    public native static void ReportInternalError(int in_adType, int error_code);

	///////////////////////////////////////////////////////////////////////
    /// Forwards to the native AdMobNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state, final int sdk) 
    {
		AdMobNotifyEvent(ad_type, event_state, sdk, "");
	}
	
    /// Forwards to the native AdMobNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state) 
    {	
    	AdMobNotifyEvent(ad_type, event_state, 0, "");
	}
    
    /// Forwards to the native AdMobNotifyEvent
    public static void NotifyEvent(final int ad_type, final int event_state, final int sdk, final String ad_location)
    {
		AdMobNotifyEvent(ad_type, event_state, sdk, ad_location);
	}
	
	/**
	 * Without consent this adds "npa" = "1", the AdMob non-personalized ads flag. With consent the
	 * bundle is empty.
	 */
	public static Bundle GetConsentBoundle()
    {
    	Bundle extras = new Bundle();
    	if (!personalizedAdsConsent)
        	extras.putString("npa", "1");
    	return extras;
    }
}
