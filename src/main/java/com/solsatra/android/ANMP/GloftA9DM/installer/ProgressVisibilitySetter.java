/*
 * Runnable that sets the progress bar with the given resource id on the installer's layout to
 * VISIBLE, or to GONE so it also takes no layout space.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.view.View;
import android.widget.ProgressBar;

class ProgressVisibilitySetter
  implements Runnable
{
  ProgressVisibilitySetter(GameInstaller installer, int resId, boolean visible)
  {
    this.installer = installer;
    this.resId = resId;
    this.visible = visible;
  }

  final GameInstaller installer;
  final int resId;
  final boolean visible;
  /**
   * Sets the given progress bar to VISIBLE or GONE.
   */
  public void run() {
    // A missing view, or one that is not a ProgressBar, throws inside this try and is ignored, so
    // visibility stays unchanged.
    try {
      ProgressBar progressBar = (ProgressBar) installer.findViewById(resId);
      progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    } catch (Exception e) {
  }
}
}
