package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Toggles the button's parent, which must be a FrameLayout. A hidden parent is GONE, so it
 * takes no space. A missing view or another parent type is ignored.
 */
class ButtonParentVisibilityRunnable implements Runnable {
    final GameInstaller installer;
    final boolean visible;
    final int viewId;

    ButtonParentVisibilityRunnable(GameInstaller installer, int viewId, boolean visible) {
        this.installer = installer;
        this.viewId = viewId;
        this.visible = visible;
    }

    @Override
    public void run() {
        try {
            ((FrameLayout) ((Button) this.installer.findViewById(this.viewId)).getParent()).setVisibility(this.visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }
}
