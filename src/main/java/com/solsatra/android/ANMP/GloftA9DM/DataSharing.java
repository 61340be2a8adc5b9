package com.solsatra.android.ANMP.GloftA9DM;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys shared between the game's apps through their KeyProviders.
 */
class DataSharing {
	static final List<String> keyProviders = new ArrayList<String>();

	static void AddOrUpdate(Uri uri, String key, String value) {
	}
}
