package com.solsatra.adsmanager;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class JavaUtils {
	static boolean useSmartBanner = false;
	static int bannerPosX = 0;
	static int bannerPosY = 0;
	static int bannerAnchor = 0;

	static void AdsManagerLog(String file, String method, String message) {
		Log.d(file, method + ": " + message);
	}

	static void AdsManagerLogInfo(String file, String method, String message) {
		Log.i(file, method + ": " + message);
	}

	static void AdsManagerLogWarning(String file, String method, String message) {
		Log.w(file, method + ": " + message);
	}

	static void AdsManagerLogError(String file, String method, String message) {
		Log.e(file, method + ": " + message);
	}

	static void SetBannerPositionAndAnchor(int pos_x, int pos_y, int anchor) {
		bannerPosX = pos_x;
		bannerPosY = pos_y;
		bannerAnchor = anchor;
	}

	/** Layout params for an ad view at the stored banner position. */
	static FrameLayout.LayoutParams AdLayoutParams() {
		return AdLayoutParams(bannerPosX, bannerPosY, bannerAnchor);
	}

	/**
	 * Layout params for an ad view at the position. The anchor picks the corner or edge the
	 * position is measured from: 0-2 top, 3-5 middle, 6-8 bottom, each left, centre and right.
	 */
	static FrameLayout.LayoutParams AdLayoutParams(int pos_x, int pos_y, int anchor) {
		int[] vertical = { Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM };
		int[] horizontal = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, vertical[(anchor / 3) % 3] | horizontal[anchor % 3]);
		boolean right = anchor % 3 == 2;
		boolean bottom = (anchor / 3) % 3 == 2;
		params.setMargins(right ? 0 : pos_x, bottom ? 0 : pos_y, right ? pos_x : 0, bottom ? pos_y : 0);
		return params;
	}

	/** Puts an ad's view in the main layout with the params, or moves it there. */
	static void ShowAdView(View view, FrameLayout.LayoutParams params) {
		if (view.getParent() == null)
			AdsManager.mainLayout.addView(view, params);
		else
			MoveAdView(view, params);
	}

	static void MoveAdView(View view, FrameLayout.LayoutParams params) {
		if (view != null)
			view.setLayoutParams(params);
	}

	static void RemoveAdView(View view) {
		if (view != null)
			AdsManager.mainLayout.removeView(view);
	}

	/** Looks the advertising id up off the main thread and logs it. */
	static void LogAdvertisingId() {
		new AdvertisingIdFetcher().start();
	}
}
