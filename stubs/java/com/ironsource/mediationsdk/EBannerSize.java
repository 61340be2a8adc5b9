// Stand-in for the ironSource mediation SDK (see IronSource).
package com.ironsource.mediationsdk;

public enum EBannerSize {
	SMART, TABLET
}
