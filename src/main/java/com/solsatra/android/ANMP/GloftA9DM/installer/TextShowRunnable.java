/*
 * Runnable that makes the textInstaller view visible and sets the stored text on it, undoing the
 * INVISIBLE state that states 5 and 27 of StateViewUpdater leave on that view. A missing view is
 * skipped, and exceptions are swallowed.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.view.View;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftA9DM.R;

class TextShowRunnable implements Runnable {
    final GameInstaller installer;
    final String text;

    TextShowRunnable(GameInstaller installer, String text) {
        this.installer = installer;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            TextView textView = (TextView) this.installer.findViewById(R.id.textInstaller);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(this.text);
            }
        } catch (Exception e) {
        }
    }
}
