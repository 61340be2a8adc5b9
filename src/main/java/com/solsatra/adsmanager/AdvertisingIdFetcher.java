/*
 * Looks up the device's advertising ID on its own thread and writes it to the log, so the Play
 * services call runs off the caller's thread. Each failure (services missing, a repairable
 * services error, an I/O error, a null info object or a failing getId) is logged and ends run()
 * early, so only a successful lookup reaches the final log line.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class AdvertisingIdFetcher extends Thread {
	@Override
	public void run() {
		AdvertisingIdClient.Info advertisingIdInfo = null;
		String advertisingId = null;
		try {
			// Reads AdsManager.mainActivity, so that field must be set before the thread starts; a
			// null activity throws out of run(), since none of the catches below cover it.
			advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdsManager.mainActivity.getApplicationContext());
		} catch (GooglePlayServicesNotAvailableException e) {
			JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Google Play services are not available");
			return;
		} catch (GooglePlayServicesRepairableException e) {
			// The connection status code is logged so the repairable cause can be told apart.
			JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Google Play services error " + e.getConnectionStatusCode());
			return;
		} catch (IOException e) {
			JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Unrecoverable error connecting to Google Play services.");
			return;
		}
		
		try {
			if(advertisingIdInfo != null) {
				advertisingId = advertisingIdInfo.getId();
			} else {
				JavaUtils.AdsManagerLogWarning("JavaUtils.java", "LogAdvertisingI ", "The AdvertisingIdClient is null");
				return;
			}
		} catch (NullPointerException e) {
			JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Error on getId");
			return;
		}
		
		JavaUtils.AdsManagerLog("JavaUtils.java", "LogAdvertisingId", "Advertising id is " + advertisingId);
	}
}
