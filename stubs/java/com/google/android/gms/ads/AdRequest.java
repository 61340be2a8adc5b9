// Stand-in for the AdMob SDK (see AdView).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final Map<Class<?>, Bundle> extras;

	private AdRequest(Map<Class<?>, Bundle> extras) {
		this.extras = extras;
	}

	public Bundle getNetworkExtrasBundle(Class<?> adapter) {
		return extras.get(adapter);
	}

	public static final class Builder {
		private final Map<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
			extras.put(adapter, bundle);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(extras);
		}
	}

	/** The loaded ad's text: what a served ad for this unit and request shows. */
	static String serve(String adUnitId, AdRequest request) {
		// Unlike the AdMob SDK, which asks its servers, this stub builds the ad text from only the
		// unit id and whether the AdMobAdapter bundle holds npa "1".
		Bundle bundle = request.getNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class);
		boolean nonPersonalized = bundle != null && "1".equals(bundle.getString("npa"));
		return "Ad " + adUnitId + (nonPersonalized ? " (non-personalized)" : " (personalized)");
	}
}
