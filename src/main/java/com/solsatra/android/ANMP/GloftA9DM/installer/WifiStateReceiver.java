/*
 * Broadcast receiver that moves the installer to state 6 when a network-state broadcast arrives
 * with Wi-Fi enabled and the installer is not already in state 6. While ignoreNextWifiChange is
 * set, it instead uses up one broadcast by clearing the flag.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

class WifiStateReceiver extends BroadcastReceiver

{
	WifiStateReceiver(GameInstaller installer)
	{
		this.installer = installer;
		}
	final GameInstaller installer;
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	public void onReceive( Context context,  Intent intent)
	{
		 String action = intent.getAction();

		if( installer.ignoreNextWifiChange )
		{
			// The skipped broadcast is dropped whatever its action, so exactly one broadcast is
			// lost per flag set.
			installer.ignoreNextWifiChange = false;
		}
		else
		{
			 WifiManager wMgr = (WifiManager) context.getSystemService( Context.WIFI_SERVICE);

			// Wi-Fi enabled
			if( ( WifiManager.NETWORK_STATE_CHANGED_ACTION.equals( action) ) && ( wMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED ) && ( installer.currentState != 6 ) )
			{
				installer.setState( 6);
			}
		}
	}
}
