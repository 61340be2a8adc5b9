/*
 * Dialog button listener that first dismisses the managed dialog with the stored id and then calls
 * closeInstaller. Whichever button it is attached to, the installer is closed.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final int dialogId;
    final GameInstaller installer;

    DialogDismissListener(GameInstaller installer, int dialogId) {
        this.installer = installer;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.installer.dismissDialog(this.dialogId);
        this.installer.closeInstaller();
    }
}
