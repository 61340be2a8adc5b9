// Stand-in for Google Play services' advertising id client, which needs the Play services app on
// a device. It answers a stable id made from the app's package name.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		if (context == null)
			throw new IOException("no context");
		return new Info(UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString());
	}
}
