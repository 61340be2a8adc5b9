// Stand-in for the AdMob SDK, an ad service that is not rebuilt here. Ads load asynchronously on
// the main looper; an empty ad unit id fails with ERROR_CODE_INVALID_REQUEST. A loaded banner
// shows its ad as text, which says whether the request asked for non-personalized ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	private String adUnitId = "";
	private AdListener listener = new AdListener() {};
	private String ad = null;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				return;
			}
			ad = AdRequest.serve(adUnitId, request);
			resume();
			listener.onAdLoaded();
		});
	}

	/** A paused banner shows nothing until resumed. */
	public void pause() {
		removeAllViews();
	}

	public void resume() {
		if (ad != null && getChildCount() == 0) {
			TextView text = new TextView(getContext());
			text.setText(ad);
			text.setOnClickListener(v -> { listener.onAdClicked(); listener.onAdOpened(); });
			addView(text);
		}
	}

	public void destroy() {
		ad = null;
		removeAllViews();
	}
}
