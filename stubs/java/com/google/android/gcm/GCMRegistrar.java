// Stand-in for the GCM client library's registrar (see GCMBaseIntentService).
package com.google.android.gcm;

import android.content.Context;

public class GCMRegistrar {
	public static boolean isRegisteredOnServer(Context context) {
		return false;
	}
}
