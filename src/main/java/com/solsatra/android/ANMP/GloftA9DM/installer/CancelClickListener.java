/*
 * Negative-button handler of the settings dialog. It clears the installer's dialog-shown flag,
 * sets state 21 and then notifies the installer that the dialog closed.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;

class CancelClickListener
	implements DialogInterface.OnClickListener
{

	CancelClickListener(SettingsAlertDialog settingsAlertDialog)
	{
		parent = settingsAlertDialog; }

	final SettingsAlertDialog parent;
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public void onClick( DialogInterface dialog,  int which)
	{
		// These three steps match the open-settings and back-key exits; keep all three in step
		// when changing the order.
		parent.installer.settingsDialogShown = false;
		parent.installer.setState( 21);
		parent.installer.onSettingsDialogClosed();
	}

}
