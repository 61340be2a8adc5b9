/*
 * Moves the installer's task to the back; passing true lets this work even when the installer is
 * not the task root.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

class SendToBackRunnable implements Runnable {
    final GameInstaller installer;

    SendToBackRunnable(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        this.installer.moveTaskToBack(true);
    }
}
