// Stand-in for the AdMob SDK (see AdView): loads native ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
	private final Builder builder;

	private AdLoader(Builder builder) {
		this.builder = builder;
	}

	/**
	 * Unlike the AdMob SDK, this stub makes no network request: an empty unit id fails, and any
	 * other id gets a native ad after one main-looper turn.
	 */
	public void loadAd(final AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (builder.adUnitId == null || builder.adUnitId.isEmpty())
				builder.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			else
				builder.nativeListener.onNativeAdLoaded(new NativeAd(AdRequest.serve(builder.adUnitId, request)));
		});
	}

	public static final class Builder {
		final String adUnitId;
		NativeAd.OnNativeAdLoadedListener nativeListener;
		AdListener listener = new AdListener() {};

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeListener) {
			this.nativeListener = nativeListener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
