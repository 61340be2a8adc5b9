// Stand-in for the Audience Network SDK (see Ad).
package com.facebook.ads;

public class RewardData {
	private final String userID;
	private final String currency;

	public RewardData(String userID, String currency) {
		this.userID = userID;
		this.currency = currency;
	}
}
