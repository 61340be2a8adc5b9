// Stand-in for the GCM client library's registrar (see GCMBaseIntentService). Registration hands
// the app's <package>.GCMIntentService a registration id made for the app and its senders.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.UUID;

public class GCMRegistrar {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

	public static void register(Context context, String... senderIds) {
		String id = UUID.nameUUIDFromBytes((context.getPackageName() + Arrays.toString(senderIds)).getBytes()).toString();
		context.startService(new Intent(ACTION_REGISTRATION).setClassName(context, context.getPackageName() + ".GCMIntentService")
				.putExtra("registration_id", id));
	}

	public static boolean isRegisteredOnServer(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getBoolean("onServer", false);
	}
}
