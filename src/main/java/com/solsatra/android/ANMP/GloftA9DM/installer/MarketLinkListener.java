/*
 * Dialog button listener that sends the user to the store page for this app. It dismisses its
 * dialog and builds a VIEW intent for the details page of the installer's own package name. It
 * calls onOpenMarket before starting the intent, and calls closeInstaller only after startActivity
 * returns.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketLinkListener implements DialogInterface.OnClickListener {
    final int dialogId;
    final GameInstaller installer;

    MarketLinkListener(GameInstaller installer, int dialogId) {
        this.installer = installer;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.installer.dismissDialog(this.dialogId);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=" + this.installer.getPackageName()));
        this.installer.onOpenMarket();
        this.installer.startActivity(intent);
        this.installer.closeInstaller();
    }
}
