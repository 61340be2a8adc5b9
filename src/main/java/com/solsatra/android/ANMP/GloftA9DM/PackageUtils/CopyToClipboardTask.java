/*
 * Copies ClipboardPlugin's shared text to the clipboard, reading its static activity and text only
 * when run.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts ClipboardPlugin.clipboardText on the system clipboard as plain text. */
class CopyToClipboardTask implements Runnable {
	@Override
	public void run() {
		ClipboardManager clip = (ClipboardManager) ClipboardPlugin.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The label "text" only describes the clip; the content is the plain string.
		clip.setPrimaryClip(ClipData.newPlainText("text", ClipboardPlugin.clipboardText));
	}
}
