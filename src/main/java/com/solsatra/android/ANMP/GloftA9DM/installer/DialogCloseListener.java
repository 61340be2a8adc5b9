/*
 * Dialog button listener that calls dismissDialog with the stored id, which hides the managed
 * dialog but keeps it for a later showDialog. It then closes the installer.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final int dialogId;
    final GameInstaller installer;

    DialogCloseListener(GameInstaller installer, int dialogId) {
        this.installer = installer;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.installer.dismissDialog(this.dialogId);
        this.installer.closeInstaller();
    }
}
