package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the push's image from the asset server into the app's storage and decodes it. It
 * sets assetDone when it ends, whether or not an image came.
 */
class AssetFetcher extends Thread {
	final Context context;

	AssetFetcher(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			RemoteImageManager.assetUrl = RemoteImageManager.GetAssetURL(context);
			if (RemoteImageManager.assetUrl != null) {
				HttpURLConnection connection = (HttpURLConnection) new URL(RemoteImageManager.assetUrl).openConnection();
				File file = new File(PNImageHelper.folder(context), SimplifiedAndroidUtils.assetName);
				try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) > 0)
						out.write(buffer, 0, read);
				} finally {
					connection.disconnect();
				}
				RemoteImageManager.asset = BitmapFactory.decodeFile(file.getAbsolutePath());
				PNImageHelper.addResource(SimplifiedAndroidUtils.assetName, System.currentTimeMillis());
				PNImageHelper.saveMap(context);
			}
		} catch (Exception e) {
		} finally {
			RemoteImageManager.assetDone = true;
		}
	}
}
