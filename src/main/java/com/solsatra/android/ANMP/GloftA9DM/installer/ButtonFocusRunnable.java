/*
 * Runnable that makes the stored button focusable in touch mode before calling requestFocus. The
 * order matters because in touch mode requestFocus does nothing for a view that is not focusable
 * in touch mode. Exceptions are swallowed.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.widget.Button;

class ButtonFocusRunnable implements Runnable {
    final Button button;
    final GameInstaller installer;

    ButtonFocusRunnable(GameInstaller installer, Button button) {
        this.installer = installer;
        this.button = button;
    }

    @Override
    public void run() {
        try {
            this.button.setFocusableInTouchMode(true);
            this.button.requestFocus();
        } catch (Exception e) {
        }
    }
}
