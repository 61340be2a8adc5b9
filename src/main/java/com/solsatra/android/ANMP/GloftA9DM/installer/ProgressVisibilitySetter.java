package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.widget.ProgressBar;

class ProgressVisibilitySetter
  implements Runnable
{
  ProgressVisibilitySetter(GameInstaller this$0, int l, boolean b)
  {
    installer = this$0;
    resId = l;
    visible = b;
  }

  final GameInstaller installer;
  final int resId;
  final boolean visible;
  /**
   * Sets the given progress bar to VISIBLE (0) or GONE (8).
   */
  public void run() {
    try {
      // A missing view or failed cast throws and is ignored, leaving nothing changed.
      ProgressBar progressBar = (ProgressBar) installer.findViewById(resId);
      progressBar.setVisibility(visible ? 0 : 8);
    } catch (Exception e) {
  }
}
}
