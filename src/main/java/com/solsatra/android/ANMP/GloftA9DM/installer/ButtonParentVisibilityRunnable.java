package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Toggles the button's parent, which must be a FrameLayout. 0 is VISIBLE and 8 is GONE, so a
 * hidden parent takes no space. A missing view or another parent type is ignored.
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
            ((FrameLayout) ((Button) this.installer.findViewById(this.viewId)).getParent()).setVisibility(this.visible ? 0 : 8);
        } catch (Exception e) {
        }
    }
}
