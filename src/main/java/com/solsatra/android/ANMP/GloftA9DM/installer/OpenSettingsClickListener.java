/*
 * Positive-button handler of the settings dialog. It opens the system app-details screen for this
 * package, and falls back to the general application settings list if that launch throws. It then
 * runs the same close steps as the cancel button.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenSettingsClickListener
	implements DialogInterface.OnClickListener
{

	OpenSettingsClickListener(SettingsAlertDialog settingsAlertDialog)
	{
		parent = settingsAlertDialog; }

	final SettingsAlertDialog parent;
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public void onClick( DialogInterface dialog,  int which)
	{
		try
		{
			 Intent intent = new Intent( "android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData( Uri.parse( "package:com.solsatra.android.ANMP.GloftA9DM"));
			// NEW_TASK allows the launch from a context outside an existing activity task.
			intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
			 GameInstaller.m_sInstance.startActivity( intent);
		} catch (Exception e ) {
			 // The fallback carries no package data, so the user must find the app in the list.
			 Intent intent = new Intent( "android.settings.APPLICATION_SETTINGS");
			intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
			 GameInstaller.m_sInstance.startActivity( intent);
		}
		// Reached only after one of the two launches returns without throwing. The installer then
		// moves to state 21 whether the detail screen or the list opened.
		parent.installer.settingsDialogShown = false;
		parent.installer.setState( 21);
		parent.installer.onSettingsDialogClosed();
	}

}
