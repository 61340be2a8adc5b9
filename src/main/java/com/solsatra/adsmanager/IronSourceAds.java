package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

class IronSourceAds {
	/**
	 * Sets the SDK up with the app key and registers the rewarded-video listener, then reports
	 * ADS_SDK_CONFIGURATION_SUCCEEDED.
	 */
	public static void Configure(String appKey) {
		IronSource.init(AdsManager.mainActivity, appKey);
		IronSource.setRewardedVideoListener(new IncentivizedIronSource());
		JavaUtils.AdsManagerLogInfo("IronSourceAds.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
		NotifyEvent(0, "", 11, "");
	}

	/// Native IronSource event notification
	public native static void IronSourceNotifyEvent(int ad_type, String sdk_location, int event_state, int error_code, int sdk, String extra, String ad_location);

	/// Reports an internal error. The type of internal error reported is specific to each SDK
	public native static void ReportInternalError(int in_adType, int error_code);

	/// Forwards to the native IronSourceNotifyEvent
	public static void NotifyEvent(int ad_type, String sdk_location, int event_state, int error_code, int sdk, String extra, String ad_location) {
		IronSourceNotifyEvent(ad_type, sdk_location, event_state, error_code, sdk, extra, ad_location);
	}

	/// Forwards to the native IronSourceNotifyEvent
	public static void NotifyEvent(int ad_type, String sdk_location, int event_state, String ad_location) {
		IronSourceNotifyEvent(ad_type, sdk_location, event_state, 0, 0, "", ad_location);
	}
}
