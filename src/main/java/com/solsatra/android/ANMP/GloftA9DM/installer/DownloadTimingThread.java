/*
 * Background thread that calls finishDownload on each entry of the installer's downloadComponents,
 * in list order. It then stops the total-download timing in the analytics tracker, but only when
 * m_iRealRequiredSize is above zero. With a required size of 0, the components are still finished
 * but no timing stop is sent.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import com.solsatra.android.ANMP.GloftA9DM.installer.utils.DownloadComponent;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsConstants;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsTracker;

import java.util.Iterator;

class DownloadTimingThread extends Thread {
    final GameInstaller installer;

    DownloadTimingThread(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        Iterator<DownloadComponent> it = this.installer.downloadComponents.iterator();
        while (it.hasNext()) {
            it.next().finishDownload();
        }
        if (GameInstaller.m_iRealRequiredSize > 0) {
            GoogleAnalyticsTracker.stopTimingTracking("Installer", System.currentTimeMillis(), "Total Download Time", GoogleAnalyticsConstants.Label.DOWNLOAD);
        }
    }
}
