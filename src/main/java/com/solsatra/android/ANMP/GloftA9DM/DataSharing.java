package com.solsatra.android.ANMP.GloftA9DM;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys shared between the game's apps through their KeyProviders.
 */
public class DataSharing {
	/** The authorities of the other installed apps' KeyProviders. */
	static final List<String> keyProviders = new ArrayList<String>();

	/** Lists the KeyProviders of the other apps on the device. */
	static void FindKeyProviders(Context context) {
		synchronized (keyProviders) {
			keyProviders.clear();
			for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
				if (info.providers == null || info.packageName.equals(context.getPackageName()))
					continue;
				for (ProviderInfo provider : info.providers)
					if (provider.authority != null && provider.authority.endsWith(".KeyProvider"))
						keyProviders.add(provider.authority);
			}
		}
	}

	/**
	 * Updates the key's row at the uri, or inserts it when there is none. A provider that fails,
	 * such as one of an app removed since start, is skipped.
	 */
	static void AddOrUpdate(Uri uri, String key, String value) {
		ContentResolver resolver = SUtils.getApplicationContext().getContentResolver();
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		try {
			if (resolver.update(uri, values, "key=?", new String[] { key }) == 0)
				resolver.insert(uri, values);
		} catch (Exception e) {
		}
	}

	/** Sets the key in this app's KeyProvider. */
	public static void SetKey(String key, String value) {
		new SetKeyThread(key, value).start();
	}

	/** Sets the key in every other app's KeyProvider. */
	public static void BroadcastKey(String key, String value) {
		new BroadcastKeyThread(key, value).start();
	}

	/** Deletes the key from every other app's KeyProvider. */
	public static void DeleteKey(String key) {
		new DeleteKeyThread(key).start();
	}
}
