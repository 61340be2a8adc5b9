package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands broadcasts to the installer's onConnectivityChanged, subject to the check below.
 */
class InstallResumeReceiver extends BroadcastReceiver

{
	InstallResumeReceiver( GameInstaller installer)
	{
		this.installer = installer; 
		}

	final GameInstaller installer;

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	public void onReceive( Context context,  Intent intent)
	{
		// The first broadcast is always handled; later ones only when the check on the context passes
		if( ( ! installer.initialBroadcastHandled || installer.isConnected( context) ) )
		{
			// The flag is set here and never cleared in this class. Every later broadcast
			// therefore depends on isConnected.
			if( ! installer.initialBroadcastHandled )
			{
				 installer.initialBroadcastHandled = true;
			}

			 installer.onConnectivityChanged();
		}
	}
}
