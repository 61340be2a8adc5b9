/*
 * Dialog key listener that returns true for every key, consuming it, so no key event, Back
 * included, reaches the dialog's default handling.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyBlocker implements DialogInterface.OnKeyListener {
    final GameInstaller installer;

    KeyBlocker(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
