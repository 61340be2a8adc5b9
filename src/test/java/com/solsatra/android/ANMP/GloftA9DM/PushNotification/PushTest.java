/*
 * Tests the push pipeline end to end. Before each test MainActivity is launched and StartGame's
 * services are run. Tests then deliver GCM message intents straight to GCMIntentService and read
 * back the notifications and broadcasts Robolectric recorded. They cover registration reaching
 * NativeHost and the endpoints table of push.db, notification content and launch intents, and the
 * preferences that suppress pushes. They also cover PNImageHelper's image cache, which is filled
 * from a local GameServer named by the iris_service preference and listed in map.json under age
 * and count limits.
 */
package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.solsatra.android.ANMP.GloftA9DM.GCMIntentService;
import com.solsatra.android.ANMP.GloftA9DM.MainActivity;
import com.solsatra.stubs.GameServer;
import com.solsatra.stubs.NativeHost;
import com.solsatra.stubs.StartGame;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Application app;

	@Before
	public void start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		NativeHost.calls.clear();
		Robolectric.buildActivity(MainActivity.class).setup();
		StartGame.runServices();
	}

	/**
	 * Builds extras from alternating key and value strings; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	static Bundle push(String... keysAndValues) {
		Bundle extras = new Bundle();
		for (int i = 0; i < keysAndValues.length; i += 2)
			extras.putString(keysAndValues[i], keysAndValues[i + 1]);
		return extras;
	}

	/**
	 * Clears recorded starts and runs the service on one ACTION_MESSAGE intent synchronously. It
	 * returns every notification still posted, not only the new one.
	 */
	List<Notification> deliver(Bundle extras) {
		shadowOf(app).clearNextStartedActivities();
		Robolectric.buildIntentService(GCMIntentService.class, new Intent(GCMRegistrar.ACTION_MESSAGE).putExtras(extras)).create().handleIntent();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Every broadcast sent since the test began, oldest first.
	 */
	List<Intent> broadcasts() {
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void registrationAtStartReachesTheNativeSideAndTheDatabase() {
		// Takes the first native registration call; the id is the text between its brackets.
		String call = NativeHost.calls().stream().filter(c -> c.startsWith("nativeSendRegistrationData[")).findFirst().get();
		// For a call string of "nativeSendRegistrationData[abc]" this gives "abc".
		String id = call.substring(call.indexOf('[') + 1, call.length() - 1);
		try (SQLiteDatabase db = app.openOrCreateDatabase("push.db", Context.MODE_PRIVATE, null);
				Cursor rows = db.rawQuery("SELECT registration_id FROM endpoints", null)) {
			assertTrue(rows.moveToFirst());
			assertEquals(id, rows.getString(0));
		}
		// The token flag must be set once registration has gone through.
		assertTrue(SimplifiedAndroidUtils.tokenReady);
	}

	@Test
	public void pushBecomesANotificationThatOpensTheGameAndABroadcast() throws Exception {
		// reply_to must come back as the launch intent's friend_id extra, and id must be carried
		// over unchanged.
		List<Notification> shown = deliver(push("id", "7", "title", "Hi", "body", "Come back", "type", "play", "reply_to", "ann"));
		assertEquals(1, shown.size());
		assertEquals("Hi", shadowOf(shown.get(0)).getContentTitle().toString());
		assertEquals("Come back", shadowOf(shown.get(0)).getContentText().toString());
		// getSavedIntent gives the intent wrapped by the notification's PendingIntent.
		Intent launch = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("ann", launch.getStringExtra("friend_id"));
		assertEquals("7", launch.getStringExtra("id"));
		// The newest broadcast carries the push as JSON under get_broadcast_push.
		Intent broadcast = broadcasts().get(broadcasts().size() - 1);
		assertEquals("com.solsatra.android.ANMP.GloftA9DM_pushbroadcast", broadcast.getAction());
		assertEquals("Come back", new JSONObject(broadcast.getStringExtra("get_broadcast_push")).getString("body"));
		// A push with a url opens it instead of the game.
		shown = deliver(push("id", "8", "body", "News", "url", "https://example.invalid/news"));
		// shown holds all posted notifications, so the one for this push is picked by its text.
		Notification news = shown.stream().filter(n -> "News".equals(shadowOf(n).getContentText().toString())).findFirst().get();
		Intent view = shadowOf(news.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.invalid/news", view.getDataString());
		// Each game-opening notification keeps its own push behind it.
		deliver(push("id", "10", "body", "Again"));
		// shown.get(0) is still the first push's notification; its PendingIntent must keep id 7
		// after two more pushes, so the pending intents must not overwrite each other's extras.
		assertEquals("7", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("id"));
	}

	@Test
	public void pushWithoutBodyBlockedIdOrSwitchedOffShowsNothing() {
		// Counted first so the end can show that none of the suppressed pushes sent a broadcast.
		int before = broadcasts().size();
		Prefs.get(app).edit().putBoolean("block_news", true).commit();
		// A push without a body shows nothing.
		assertTrue(deliver(push("id", "1", "title", "t")).isEmpty());
		// A news push shows nothing while block_news is set.
		assertTrue(deliver(push("id", "2", "body", "b", "type", "news")).isEmpty());
		// A push without an id shows nothing.
		assertTrue(deliver(push("body", "b")).isEmpty());
		Prefs.get(app).edit().putBoolean("enabled", false).commit();
		// With enabled false, even a complete push shows nothing.
		assertTrue(deliver(push("id", "3", "body", "b")).isEmpty());
		// None of the four pushes broadcast anything.
		assertEquals(before, broadcasts().size());
	}

	/**
	 * Writes a width by height PNG of random pixels seeded by the width; random pixels keep the
	 * file large, and its shape can be read back from the decoded size.
	 */
	static void serve(File folder, String name, int width, int height) throws Exception {
		folder.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Random random = new Random(width);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				bitmap.setPixel(x, y, random.nextInt());
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void lateImageStaysWithItsOwnPush() throws Exception {
		File served = new File(app.getCacheDir(), "served");
		// 400 by 200 is wider than tall and the next image, 200 by 400, is the reverse, so the big
		// picture's shape tells which image a notification got.
		serve(new File(served, "assets/YOUR_CLIENT_ID"), "slowA", 400, 200);
		serve(new File(served, "assets/YOUR_CLIENT_ID"), "nextE", 200, 400);
		try (GameServer server = GameServer.https(served)) {
			Prefs.get(app).edit().putString("iris_service", server.host()).commit();
			// Image A is held back 12 s, so it arrives after push E has been handled.
			server.delayMillis = 12000;
			deliver(push("id", "A", "body", "Slow", "image", "slowA"));
			server.delayMillis = 1000;
			Notification next = deliver(push("id", "E", "body", "Next", "image", "nextE")).stream()
					.filter(n -> "Next".equals(shadowOf(n).getContentText().toString())).findFirst().get();
			// Taller than wide means E kept its own image, not A's late one.
			assertTrue(shadowOf(next).getBigPicture().getWidth() < shadowOf(next).getBigPicture().getHeight());
		}
		// Reloads map.json from disk; the files in the image folder other than map.json must match
		// its keys one to one.
		PNImageHelper.loadMap(app);
		Set<String> files = new HashSet<String>(Arrays.asList(PNImageHelper.folder(app).list()));
		files.remove("map.json");
		assertEquals(files, PNImageHelper.images.keySet());
	}

	@Test
	public void pushImageIsFetchedKeptAndShownAfterExpiredAndSurplusImagesGo() throws Exception {
		File served = new File(app.getCacheDir(), "served/assets/YOUR_CLIENT_ID");
		served.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(served, "promo"))) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		long now = System.currentTimeMillis();
		PNImageHelper.images.clear();
		// One entry a second past MAX_AGE, to be dropped as expired.
		PNImageHelper.addResource("expired", now - PNImageHelper.MAX_AGE - 1000);
		// Fills the cache to MAX_IMAGES entries with rising times, so old0 is the oldest.
		for (int i = 0; i < PNImageHelper.MAX_IMAGES; i++)
			PNImageHelper.addResource("old" + i, now - 1000 + i);
		// Written to map.json so the service starts from this state.
		PNImageHelper.saveMap(app);
		try (GameServer server = GameServer.https(new File(app.getCacheDir(), "served"))) {
			Prefs.get(app).edit().putString("iris_service", server.host()).commit();
			List<Notification> shown = deliver(push("id", "9", "body", "Sale", "image", "promo"));
			assertNotNull(shadowOf(shown.get(0)).getBigPicture());
		}
		PNImageHelper.loadMap(app);
		assertTrue(PNImageHelper.images.containsKey("promo"));
		assertFalse(PNImageHelper.images.containsKey("expired"));
		assertFalse(PNImageHelper.images.containsKey("old0"));
		// Trace: MAX_IMAGES + 1 entries, minus expired, plus promo, minus the surplus old0, leaves
		// MAX_IMAGES.
		assertEquals(PNImageHelper.MAX_IMAGES, PNImageHelper.images.size());
		assertTrue(new File(PNImageHelper.folder(app), "promo").isFile());
	}
}
