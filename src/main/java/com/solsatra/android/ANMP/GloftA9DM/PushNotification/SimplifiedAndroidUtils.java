/*
 * Holds the push settings as static fields and turns a push into a system notification.
 * generateNotification reads the icon, image and sound fields as they stand when it runs, so they
 * must be set before the call. The big picture comes from RemoteImageManager. The asset fetcher
 * fills it for the current assetName. The class also stores registration ids in a local SQLite
 * table and reads per-type block flags from the push preferences.
 */
package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftA9DM.FrameworkApplication;
import com.solsatra.android.ANMP.GloftA9DM.MainActivity;
import com.solsatra.android.ANMP.GloftA9DM.R;

/**
 * The push notifications' side of the game: the registration, the user's blocked types and the
 * notification a push becomes.
 */
public class SimplifiedAndroidUtils {
	/**
	 * When true, customIcon names a drawable that is looked up by name at notification time.
	 */
	public static boolean hasCustomIcon = false;
	public static String customIcon = null;
	public static boolean hasImage = false;
	public static String image = null;
	/**
	 * When true, sound names a raw resource, and it picks both the channel id and the sound URI.
	 */
	public static boolean hasSound = false;
	public static String sound = null;
	/** The name of the push's image, as a raw resource and on the asset server. */
	public static String assetName = null;
	/**
	 * volatile, so a write from one thread is seen by readers on others.
	 */
	static volatile boolean tokenReady = false;

	public static void setTokenReady() {
		tokenReady = true;
	}

	public static native void nativeSendRegistrationData(String registrationId);

	/** Keeps the registration id in the app's own database. */
	public static void AddEndpointRecordToDB(String registrationId) {
		// Opened on each call and closed in the finally, so a failing statement still releases the
		// database.
		SQLiteDatabase db = FrameworkApplication.getContext().openOrCreateDatabase("push.db", Context.MODE_PRIVATE, null);
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS endpoints (registration_id TEXT PRIMARY KEY, time INTEGER)");
			ContentValues values = new ContentValues();
			values.put("registration_id", registrationId);
			values.put("time", System.currentTimeMillis());
			// The id is the primary key, so a repeated id rewrites its row with the new time
			// instead of failing.
			db.insertWithOnConflict("endpoints", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			db.close();
		}
	}

	/** Whether the user switched this type of push off. */
	public static boolean isTypeBlock(String type) {
		// A type "news" reads the key "block_news"; an unset key means the type is allowed.
		return Prefs.get(FrameworkApplication.getContext()).getBoolean("block_" + type, false);
	}

	/** Opens the push's url when it has one, else the game with the push's extras. */
	public static Intent getLaunchIntent(Context context, String body, String type, String url, Bundle extras) {
		// A null or empty url falls through to launching the game.
		if (url != null && url.length() > 0)
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With NEW_TASK, CLEAR_TOP reuses a running MainActivity and drops the activities above
		// it.
		return new Intent(context, MainActivity.class).putExtras(extras)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	public static void generateNotification(Context context, String body, String title, String type, Intent launchIntent, Bundle extras) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each sound gets its own channel, because a channel's sound is fixed once created: sound
		// "chime" uses channel "push_chime".
		String channelId = hasSound ? "push_" + sound : "push";
		Uri soundUri = hasSound ? Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound) : null;
		// getIdentifier gives 0 for an unknown name, and 0 falls back to the default icon below.
		int icon = hasCustomIcon ? context.getResources().getIdentifier(customIcon, "drawable", context.getPackageName()) : 0;
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
			if (soundUri != null)
				channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			manager.createNotificationChannel(channel);
			builder = new Notification.Builder(context, channelId);
		} else {
			// Before API 26 there are no channels, so the sound goes on the builder itself.
			builder = new Notification.Builder(context).setSound(soundUri);
		}
		builder.setSmallIcon(icon != 0 ? icon : R.drawable.notification_icon).setContentTitle(title).setContentText(body).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, extras.getString("id").hashCode(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// The picture shows only when hasImage is set and the download produced a bitmap.
		Bitmap picture = RemoteImageManager.GetAsset();
		if (hasImage && picture != null)
			builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture));
		// Using the same hash as the notification id means a later push with that id replaces the
		// earlier one.
		manager.notify(extras.getString("id").hashCode(), builder.build());
	}
}
