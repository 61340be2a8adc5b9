/*
 * Self-rescheduling UI task that steps the progress image through frames 0 to 5, one frame every 7
 * seconds. Until the image view exists, it retries every 100 ms.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.view.View;
import android.widget.ImageView;

import com.solsatra.android.ANMP.GloftA9DM.R;

class FrameAnimator
  implements Runnable
{
  FrameAnimator( GameInstaller installer)
  {
    this.installer = installer; }

  final GameInstaller installer;
  public void run() {
    // The view is looked up again on each tick, so the cached field follows the current layout.
    installer.progressImage = ((ImageView)installer.findViewById(R.id.progressImage));
    if ( installer.progressImage != null) {
       // Wraps at 6, so frame 5 advances to 0.
       installer.frameIndex = (( installer.frameIndex + 1) % 6);
       installer.progressImage.setVisibility(View.VISIBLE);
       installer.showFrame( installer.frameIndex);
       installer.handler.postDelayed(this, 7000L);
     }
    else {
       installer.handler.postDelayed(this, 100L);
   }
 }
}
