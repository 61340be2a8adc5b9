package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;

class AssetFetcher extends Thread {
	final Context context;

	AssetFetcher(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		RemoteImageManager.assetDone = true;
	}
}
