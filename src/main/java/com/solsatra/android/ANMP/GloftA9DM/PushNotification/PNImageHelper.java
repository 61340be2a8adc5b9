package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The push images downloaded to the app's storage, each with the time it came, kept in a map that
 * is saved beside them.
 */
public class PNImageHelper {
	static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;
	static final int MAX_IMAGES = 10;
	static final Map<String, Long> images = new HashMap<String, Long>();

	static File folder(Context context) {
		File folder = new File(context.getFilesDir(), "pn_images");
		folder.mkdirs();
		return folder;
	}

	public static synchronized void loadMap(Context context) {
		images.clear();
		try (FileInputStream in = new FileInputStream(new File(folder(context), "map.json"))) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(in, bytes);
			JSONObject map = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
			for (Iterator<String> names = map.keys(); names.hasNext();) {
				String name = names.next();
				images.put(name, map.getLong(name));
			}
		} catch (Exception e) {
		}
	}

	/** Copies the stream to its end. */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0)
			out.write(buffer, 0, read);
	}

	public static synchronized void saveMap(Context context) {
		try (FileOutputStream out = new FileOutputStream(new File(folder(context), "map.json"))) {
			out.write(new JSONObject(images).toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
		}
	}

	/** Records a downloaded image. */
	static synchronized void addResource(String name, long time) {
		images.put(name, time);
	}

	/** Drops the images older than MAX_AGE, with their files. */
	public static synchronized void checkAndRemoveExpiredResouce(Context context) {
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<String, Long>> it = images.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Long> image = it.next();
			if (now - image.getValue() > MAX_AGE) {
				new File(folder(context), image.getKey()).delete();
				it.remove();
			}
		}
	}

	/** Drops the oldest images until there is room for one more within MAX_IMAGES. */
	public static synchronized void checkAndRemoveIfReachLimitedResourceAmount(Context context) {
		while (images.size() >= MAX_IMAGES) {
			String oldest = null;
			for (Map.Entry<String, Long> image : images.entrySet())
				if (oldest == null || image.getValue() < images.get(oldest))
					oldest = image.getKey();
			new File(folder(context), oldest).delete();
			images.remove(oldest);
		}
	}
}
