// Stand-in for the FAN SDK (see Ad).
package com.facebook.ads;

public class RewardData {
	final String userID;
	final String currency;

	public RewardData(String userID, String currency) {
		this.userID = userID;
		this.currency = currency;
	}
}
