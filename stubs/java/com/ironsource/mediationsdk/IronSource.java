// Stand-in for the ironSource mediation SDK, an ad service that is not rebuilt here. Its names
// are the SDK's own, as the project's code calls them.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
	public static boolean isBannerPlacementCapped(String placement) {
		return false;
	}

	public static o createBanner(Activity activity, EBannerSize size) {
		return new o(activity, size);
	}

	public static void loadBanner(o banner, String placement) {
	}

	public static boolean isRewardedVideoAvailable() {
		return false;
	}

	public static boolean isRewardedVideoPlacementCapped(String placement) {
		return false;
	}

	public static void setDynamicUserId(String userId) {
	}

	public static void showOfferwall(String placementName) {
	}
}
