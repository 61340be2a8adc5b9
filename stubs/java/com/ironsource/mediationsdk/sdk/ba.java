// Stand-in for the ironSource mediation SDK's rewarded-video listener (see IronSource).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.b;
import com.ironsource.mediationsdk.model.k;

public interface ba {
	void I_();
	void J_();
	void a_(boolean isAvailable);
	void K_();
	void L_();
	void a(k placement);
	void b(k placement);
	void a_(b error);
}
