/*
 * Runnable that dismisses the installer's loadingDialog if one is set and then sets the field to
 * null, so a second run does nothing. If dismiss throws, the exception is swallowed and the field
 * keeps its dialog.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

class ProgressDialogDismisser implements Runnable {
    final GameInstaller installer;

    ProgressDialogDismisser(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        try {
            if (this.installer.loadingDialog != null) {
                this.installer.loadingDialog.dismiss();
                this.installer.loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
