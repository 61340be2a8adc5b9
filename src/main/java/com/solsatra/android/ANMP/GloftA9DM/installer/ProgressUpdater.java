/*
 * Runnable that refreshes the installerProgress bar from fields on the installer and skips the
 * update when the bar is missing. At downloadStep 20 or 41 the bar shows progressOffset alone.
 * Otherwise downloadedSize / 1024 is added to that offset; for example, 3,145,728 with an offset
 * of 100 gives 3072 + 100 = 3172.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.widget.ProgressBar;

import com.solsatra.android.ANMP.GloftA9DM.R;

class ProgressUpdater implements Runnable {
    final GameInstaller installer;

    ProgressUpdater(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        try {
            ProgressBar progressBar = (ProgressBar) this.installer.findViewById(R.id.installerProgress);
            if (progressBar != null) {
                if (this.installer.downloadStep == 20 || this.installer.downloadStep == 41) {
                    progressBar.setProgress(this.installer.progressOffset);
                } else {
                    progressBar.setProgress(((int) (this.installer.downloadedSize / 1024)) + this.installer.progressOffset);
                }
            }
        } catch (Exception e) {
        }
    }
}
