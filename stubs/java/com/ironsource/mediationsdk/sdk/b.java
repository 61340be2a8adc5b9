// Stand-in for the ironSource mediation SDK's banner listener (see IronSource).
package com.ironsource.mediationsdk.sdk;

public interface b {
	void a();
	void a(com.ironsource.mediationsdk.logger.b error);
	void b();
	void c();
}
