/*
 * Timer task that keeps asking StandardHIDController to scan for joysticks while its listener flag
 * stays set, sleeping intervalSeconds between passes.
 */
package com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller;

import java.util.TimerTask;

final class JoystickPollTask extends TimerTask
{
	/**
	 * Seconds between scans, multiplied by 1000 for Thread.sleep, so 2 means 2000 ms.
	 */
	final int intervalSeconds;

    JoystickPollTask(int intervalSeconds){
        super();
        this.intervalSeconds = intervalSeconds;
    }

	@Override
	public void run()
	{
		// any exception (e.g. an interrupt while sleeping) ends the polling loop
		try
		{
			while(StandardHIDController.listenerRunning)
			{
				// While checks are disabled the loop keeps running, so turning them back on
				// resumes scanning without a new task.
				if(StandardHIDController.joystickCheckEnabled)
				{
					StandardHIDController.CheckForJoysticks();
				}
				Thread.sleep(intervalSeconds * 1000);		
			}
		}catch(Exception e){}
	}
}
