/*
 * Runnable that calls performClick on the stored button when run, as if it had been tapped; any
 * exception thrown during the click is caught and dropped.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.widget.Button;

class ButtonClickRunnable implements Runnable {
    final Button button;
    final GameInstaller installer;

    ButtonClickRunnable(GameInstaller installer, Button button) {
        this.installer = installer;
        this.button = button;
    }

    @Override
    public void run() {
        try {
            this.button.performClick();
        } catch (Exception e) {
        }
    }
}
