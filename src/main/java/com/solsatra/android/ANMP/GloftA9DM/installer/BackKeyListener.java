package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener
	implements DialogInterface.OnKeyListener
{

	BackKeyListener(SettingsAlertDialog settingsAlertDialog)
	{
		parent = settingsAlertDialog; }

	final SettingsAlertDialog parent;
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
	 */
	public boolean onKey( DialogInterface dialog,  int keyCode,  KeyEvent event)
	{
		boolean ret = false;

		// Back key, once per press: on its key-up
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
		{
			// This is the same exit sequence as both buttons: clear the flag, set state 21, then
			// notify.
			parent.installer.settingsDialogShown = false;
			parent.installer.setState( 21);
			parent.installer.onSettingsDialogClosed();
			ret = true;
		}
		
		// Only the back key's key-up is consumed. Every other key event passes through to the dialog.
		return ret;
	}

}
