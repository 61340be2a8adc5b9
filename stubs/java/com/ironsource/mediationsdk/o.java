// Stand-in for the ironSource mediation SDK's banner view (see IronSource).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.b;

public class o extends FrameLayout {
	b listener;

	o(Activity activity) {
		super(activity);
	}

	public void setBannerListener(b listener) {
		this.listener = listener;
	}
}
