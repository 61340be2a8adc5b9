/*
 * Background thread that calls finish on each DownloadComponent in the installer's list.
 * Afterwards it stops the total-download-time analytics timer, but only if a positive required
 * size is set.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import com.solsatra.android.ANMP.GloftA9DM.installer.utils.DownloadComponent;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsConstants;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsTracker;

import java.util.Iterator;

class DownloadCompletionThread extends Thread

{
	DownloadCompletionThread(GameInstaller installer)
	{
		this.installer = installer; }

	final GameInstaller installer;

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// Walks the installer's own list directly, not a copy, so other threads should not change
		// it while this runs.
		Iterator< DownloadComponent> i = installer.downloadComponents.iterator();

		while (i.hasNext()) {
			i.next().finish();
		}

		// With a required size of 0 or less, no timing stop is sent, even though every component
		// was still finished.
		if( GameInstaller.m_iRealRequiredSize > 0)
		{
			GoogleAnalyticsTracker.stopTimingTracking( "Installer", System.currentTimeMillis(), "Total Download Time", GoogleAnalyticsConstants.Label.TOTAL_DOWNLOAD_TIME);
		}

	}

};
