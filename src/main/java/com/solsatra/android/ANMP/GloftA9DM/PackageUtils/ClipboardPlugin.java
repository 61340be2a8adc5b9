/*
 * Gives static copy and paste access to the system clipboard through the activity stored by
 * onPluginStart. onPluginStart must run before either static method. Copying records the text in
 * the shared clipboardText field and posts a CopyToClipboardTask to the UI thread. Pasting reads
 * the primary clip directly on the calling thread.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;

/**
 * Clipboard manager, copying and pasting
 */
public class ClipboardPlugin implements Plugin {
    /**
     * Written by CopyToClipboard just before the UI-thread task is posted.
     */
    public static String clipboardText;
    static Activity activity  = null;

	public ClipboardPlugin() {}
	
	@Override
	public void onPluginStart(Activity activity, ViewGroup contentRoot) {
		ClipboardPlugin.activity = activity;
	}

	@Override
	public void onPreNativePause() {}
	@Override
	public void onPostNativePause() {}

	@Override
	public void onPreNativeResume() {}
	@Override
	public void onPostNativeResume() {}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

    /**
     * Copies text to the clipboard
     * @param text the text to be copied to the clipboard 
     **/
    public static void CopyToClipboard(String text) {
        clipboardText = text;
        // The copy is asynchronous: it runs later on the UI thread, not before this method
        // returns.
        activity.runOnUiThread(new CopyToClipboardTask());
    }
    
    /**
     * Pastes the clipboard content
     * @return String from the clipboard
     */
    public static String PasteFromClipboard() {
        String clipboardText = "";
        try
        {
            ClipboardManager clip = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure, such as an empty clipboard or a first item with no text, is caught and
            // leaves the empty string as the result.
            clipboardText = clip.getPrimaryClip().getItemAt(0).getText().toString();
        }
        catch(Exception e)
        {
        }
        return clipboardText;
    }

}
