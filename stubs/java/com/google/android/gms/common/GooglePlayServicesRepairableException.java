// Stand-in for Google Play services' exception (see AdvertisingIdClient); a() is its error code.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
	private final int errorCode;

	public GooglePlayServicesRepairableException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int a() {
		return errorCode;
	}
}
