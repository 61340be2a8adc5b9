/*
 * Shows a centred toast of LENGTH_LONG duration built from a custom view. installer_toast is
 * inflated against the layout_root view, and the message goes into its text view. The detail goes
 * into textDetail only when it is non-null; otherwise that view keeps the layout's text. Unlike
 * the other runnables here, nothing is caught, so any exception while building or showing the
 * toast propagates to whoever runs it.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftA9DM.R;

class ToastShower implements Runnable {
    final GameInstaller installer;
    final String message;
    final String detail;

    ToastShower(GameInstaller installer, String message, String detail) {
        this.installer = installer;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public void run() {
        View layout = this.installer.getLayoutInflater().inflate(R.layout.installer_toast, (ViewGroup) this.installer.findViewById(R.id.layout_root));
        ((TextView) layout.findViewById(R.id.text)).setText(this.message);
        if (this.detail != null) {
            ((TextView) layout.findViewById(R.id.textDetail)).setText(this.detail);
        }
        Toast toast = new Toast(this.installer.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
