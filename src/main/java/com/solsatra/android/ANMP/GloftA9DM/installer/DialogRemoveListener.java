/*
 * Dialog button listener that calls removeDialog, so the activity throws away the managed dialog
 * and builds it anew on the next showDialog, unlike dismissDialog. On its own it never closes the
 * installer.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;

class DialogRemoveListener implements DialogInterface.OnClickListener {
    final int dialogId;
    final GameInstaller installer;

    DialogRemoveListener(GameInstaller installer, int dialogId) {
        this.installer = installer;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.installer.removeDialog(this.dialogId);
        // Only the storage error dialog triggers onDialogRemoved.
        if (GameInstaller.DIALOG_STORAGE_ERROR == this.dialogId) {
            this.installer.onDialogRemoved();
        }
    }
}
