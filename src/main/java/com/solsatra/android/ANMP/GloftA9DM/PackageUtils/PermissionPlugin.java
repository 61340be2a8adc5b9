package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftA9DM.R;

import java.util.concurrent.CountDownLatch;

/**
 * Asks the user for a permission through the app's settings screen, which it starts for a result:
 * the answer comes back through onActivityResult.
 */
public class PermissionPlugin {
	static final int REQUEST_SETTINGS = 0x5E7;

	Activity activity = null;
	private CountDownLatch answered = null;
	private String permission, title, message, messageDenyAll;
	private boolean mandatory;

	public PermissionPlugin() {}

	public void onPluginStart(Activity activity, ViewGroup contentRoot) {
		this.activity = activity;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_SETTINGS || answered == null)
			return false;
		// A mandatory permission still missing is asked for again.
		if (!isGranted() && mandatory)
			ask(message);
		else
			answered.countDown();
		return true;
	}

	/**
	 * Blocks the calling worker thread until the answer is known: 1 when the permission is held,
	 * 0 when the user refused it.
	 */
	public int requestPermission(String permission, String title, String message, String messageDenyAll, String initialText, boolean mandatory) {
		this.permission = permission;
		this.title = title;
		this.message = message;
		this.messageDenyAll = messageDenyAll;
		this.mandatory = mandatory;
		if (!isGranted()) {
			answered = new CountDownLatch(1);
			activity.runOnUiThread(() -> ask(initialText));
			try {
				answered.await();
			} catch (InterruptedException e) {
			}
		}
		return isGranted() ? 1 : 0;
	}

	private boolean isGranted() {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	private void ask(String text) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(text).setCancelable(false)
				.setPositiveButton(R.string.UTILS_SKB_OPEN_SETTINGS, (dialog, which) -> activity.startActivityForResult(
						new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_SETTINGS))
				.setNegativeButton(R.string.UTILS_SKB_CANCEL, (dialog, which) -> {
					Toast.makeText(activity, messageDenyAll, Toast.LENGTH_LONG).show();
					answered.countDown();
				})
				.show();
	}
}
