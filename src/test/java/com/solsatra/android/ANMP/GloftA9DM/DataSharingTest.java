package com.solsatra.android.ANMP.GloftA9DM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSharingTest {
	static final String OWN = "com.solsatra.android.ANMP.GloftA9DM.KeyProvider";
	static final String OTHER = "com.solsatra.other.KeyProvider";

	@Before
	public void start() {
		// Another of the game's apps, installed with its own KeyProvider.
		ProviderInfo provider = new ProviderInfo();
		provider.authority = OTHER;
		provider.name = KeyProvider.class.getName();
		provider.packageName = "com.solsatra.other";
		PackageInfo other = new PackageInfo();
		other.packageName = provider.packageName;
		other.providers = new ProviderInfo[] { provider };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
		Robolectric.buildContentProvider(KeyProvider.class).create(provider);
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	static List<String> rows(String authority) {
		List<String> rows = new ArrayList<String>();
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(Uri.parse("content://" + authority + "/key/"), new String[] { "key", "value" }, null, null, "key")) {
			while (cursor.moveToNext())
				rows.add(cursor.getString(0) + "=" + cursor.getString(1));
		}
		return rows;
	}

	static boolean shows(String authority, String row) throws InterruptedException {
		return com.solsatra.stubs.StartGame.waitFor(() -> rows(authority).contains(row), 5000);
	}

	@Test
	public void setKeyPutsItInThisAppsProviderAndUpdatesItInPlace() throws Exception {
		DataSharing.SetKey("level", "3");
		assertTrue(shows(OWN, "level=3"));
		DataSharing.SetKey("level", "4");
		assertTrue(shows(OWN, "level=4"));
		assertEquals(1, rows(OWN).stream().filter(row -> row.startsWith("level=")).count());
	}

	@Test
	public void broadcastReachesEveryOtherAppsProviderFoundAtStart() throws Exception {
		assertEquals(List.of(OTHER), DataSharing.keyProviders);
		DataSharing.BroadcastKey("friend", "ann");
		assertTrue(shows(OTHER, "friend=ann"));
	}

	@Test
	public void deleteRemovesTheKeyPastAFailingProvider() throws Exception {
		DataSharing.BroadcastKey("gone", "x");
		assertTrue(shows(OTHER, "gone=x"));
		DataSharing.keyProviders.add(0, "com.solsatra.missing.KeyProvider");
		DataSharing.DeleteKey("gone");
		assertTrue(com.solsatra.stubs.StartGame.waitFor(() -> !rows(OTHER).contains("gone=x"), 5000));
	}
}
