// Stand-in for the ironSource mediation SDK's placement (see IronSource).
package com.ironsource.mediationsdk.model;

public class k {
	private final String placementName;

	public k(String placementName) {
		this.placementName = placementName;
	}

	public String a() {
		return placementName;
	}
}
