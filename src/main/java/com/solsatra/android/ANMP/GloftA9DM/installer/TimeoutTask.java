/*
 * Timer task that, when it fires, sets the installer's result code to 1 and finishes it.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import java.util.TimerTask;

class TimeoutTask extends TimerTask

{
	TimeoutTask( GameInstaller installer)
	{
		this.installer = installer; }

	final GameInstaller installer;

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	public void run()
	{
		installer.setResult( 1);
		installer.finish();
	}

};
