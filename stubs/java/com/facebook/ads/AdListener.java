// Stand-in for the FAN SDK (see Ad).
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError adError);
	void onAdLoaded(Ad ad);
	void onAdClicked(Ad ad);
	void onLoggingImpression(Ad ad);
}
