// Stand-in for the Audience Network (FAN) SDK, an ad service that is not rebuilt here. Its ads
// load asynchronously on the main looper and call their listener back; an empty placement id
// fails with an AdError.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
	void destroy();

	/** The stand-in's load: fails for an empty placement id, else runs onLoaded and tells the listener. */
	static void load(final Ad ad, final String placementId, final AdListener listener, final Runnable onLoaded) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (placementId == null || placementId.isEmpty()) {
				listener.onError(ad, new AdError(AdError.INTERNAL_ERROR_CODE, "Empty placement id"));
			} else {
				onLoaded.run();
				listener.onAdLoaded(ad);
			}
		});
	}
}
