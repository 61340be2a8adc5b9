// Stand-in for the ironSource mediation SDK's error (see IronSource): a() its code, b() its message.
package com.ironsource.mediationsdk.logger;

public class b {
	private final int code;
	private final String message;

	public b(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int a() {
		return code;
	}

	public String b() {
		return message;
	}
}
