/*
 * Handler loop that advances the installer animation every 50 ms once the progress image is set.
 * Until then it polls every 100 ms.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

class RepeatingTicker
  implements Runnable
{
  RepeatingTicker(GameInstaller installer)
  {
    this.installer = installer;
  }

  final GameInstaller installer;

  public void run() {
    if ( installer.progressImage != null) {
       installer.advanceAnimation();
       installer.handler.postDelayed(this, 50L);
     }
    else {
       installer.handler.postDelayed(this, 100L);
   }
 }
}
