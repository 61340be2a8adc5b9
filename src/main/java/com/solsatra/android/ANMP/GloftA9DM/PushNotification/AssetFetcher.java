package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the push's image from the asset server into the app's storage and decodes it. It
 * records the file under the image name it started with. While its push is still the current one,
 * it hands the image on and sets assetDone when it ends, whether or not an image came.
 */
class AssetFetcher extends Thread {
	final Context context;
	final String name = SimplifiedAndroidUtils.assetName;

	AssetFetcher(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			RemoteImageManager.assetUrl = RemoteImageManager.GetAssetURL(context);
			if (RemoteImageManager.assetUrl != null) {
				HttpURLConnection connection = (HttpURLConnection) new URL(RemoteImageManager.assetUrl).openConnection();
				File file = new File(PNImageHelper.folder(context), name);
				try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
					PNImageHelper.copy(in, out);
				} finally {
					connection.disconnect();
				}
				Bitmap asset = BitmapFactory.decodeFile(file.getAbsolutePath());
				PNImageHelper.addResource(name, System.currentTimeMillis());
				PNImageHelper.saveMap(context);
				if (name.equals(SimplifiedAndroidUtils.assetName))
					RemoteImageManager.asset = asset;
			}
		} catch (Exception e) {
		} finally {
			if (name.equals(SimplifiedAndroidUtils.assetName))
				RemoteImageManager.assetDone = true;
		}
	}
}
