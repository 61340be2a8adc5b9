/*
 * Tests DataSharing, which writes keys through KeyProvider content providers. SetKey writes to
 * this app's own provider, while BroadcastKey and DeleteKey write to the providers of other apps
 * found at start. Setup installs a second package whose KeyProvider keeps its database in a
 * separate directory, registers it under OTHER, and registers a RemovedProvider under FAILING. All
 * of this happens before MainActivity starts. Checks poll the rows for up to five seconds instead
 * of reading once.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.ContextWrapper;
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
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSharingTest {
	static final String OWN = "com.solsatra.android.ANMP.GloftA9DM.KeyProvider";
	static final String OTHER = "com.solsatra.other.KeyProvider";
	static final String FAILING = "com.solsatra.removed.KeyProvider";

	/** The provider of an app removed since start: the platform answers "Unknown URL". */
	static class RemovedProvider extends KeyProvider {
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Before
	public void start() {
		// Another of the game's apps, installed with its own KeyProvider over its own database.
		final Application app = RuntimeEnvironment.getApplication();
		ProviderInfo provider = new ProviderInfo();
		provider.authority = OTHER;
		provider.name = KeyProvider.class.getName();
		provider.packageName = "com.solsatra.other";
		PackageInfo other = new PackageInfo();
		other.packageName = provider.packageName;
		other.providers = new ProviderInfo[] { provider };
		shadowOf(app.getPackageManager()).installPackage(other);
		KeyProvider otherProvider = new KeyProvider();
		// Overriding getDatabasePath gives the second provider its own database file, so rows
		// written under OTHER and OWN stay apart.
		otherProvider.attachInfo(new ContextWrapper(app) {
			@Override
			public File getDatabasePath(String name) {
				return new File(app.getDir("other", 0), name);
			}
		}, provider);
		ShadowContentResolver.registerProviderInternal(OTHER, otherProvider);
		ShadowContentResolver.registerProviderInternal(FAILING, new RemovedProvider());
		// The activity starts last, once the other package is installed and both providers are
		// registered.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * Returns each row as key=value, sorted by key, read from the provider's key path.
	 */
	static List<String> rows(String authority) {
		List<String> rows = new ArrayList<String>();
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(Uri.parse("content://" + authority + "/key/"), new String[] { "key", "value" }, null, null, "key")) {
			while (cursor.moveToNext())
				rows.add(cursor.getString(0) + "=" + cursor.getString(1));
		}
		return rows;
	}

	/**
	 * Polls for up to 5000 ms, so nothing relies on the write being done when the DataSharing call
	 * returns.
	 */
	static boolean shows(String authority, String row) throws InterruptedException {
		return com.solsatra.stubs.StartGame.waitFor(() -> rows(authority).contains(row), 5000);
	}

	@Test
	public void setKeyPutsItInThisAppsProviderAndUpdatesItInPlace() throws Exception {
		DataSharing.SetKey("level", "3");
		assertTrue(shows(OWN, "level=3"));
		DataSharing.SetKey("level", "4");
		assertTrue(shows(OWN, "level=4"));
		// A second SetKey for the same key replaces the row rather than adding one.
		assertEquals(1, rows(OWN).stream().filter(row -> row.startsWith("level=")).count());
	}

	@Test
	public void broadcastReachesEveryOtherAppsProviderFoundAtStart() throws Exception {
		// The own authority is not in the list, so a broadcast does not write locally. FAILING is
		// put first to show that its exception does not stop the write to OTHER.
		assertEquals(List.of(OTHER), DataSharing.keyProviders);
		DataSharing.keyProviders.add(0, FAILING);
		DataSharing.BroadcastKey("friend", "ann");
		assertTrue(shows(OTHER, "friend=ann"));
		assertFalse(rows(OWN).contains("friend=ann"));
	}

	@Test
	public void deleteRemovesTheKeyPastAFailingProvider() throws Exception {
		DataSharing.BroadcastKey("gone", "x");
		assertTrue(shows(OTHER, "gone=x"));
		DataSharing.SetKey("gone", "own");
		assertTrue(shows(OWN, "gone=own"));
		DataSharing.keyProviders.add(0, FAILING);
		// DeleteKey reaches OTHER past FAILING and leaves the own provider's row in place.
		DataSharing.DeleteKey("gone");
		assertTrue(com.solsatra.stubs.StartGame.waitFor(() -> !rows(OTHER).contains("gone=x"), 5000));
		assertTrue(rows(OWN).contains("gone=own"));
	}
}
