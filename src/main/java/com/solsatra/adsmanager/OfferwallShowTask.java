/*
 * Opens the IronSource offerwall for the name stored in OfferwallIronSource.placementName.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

final class OfferwallShowTask implements Runnable {
	@Override
	public void run() {
		IronSource.showOfferwall(OfferwallIronSource.placementName);
	}
}
