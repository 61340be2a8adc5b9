/*
 * Forwards an incoming link intent to MainActivity and then closes itself. As the task's root it
 * restarts the same intent aimed at MainActivity; otherwise it hands the intent to the running
 * MainActivity.instance through onNewIntent.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppLinksActivity extends Activity {
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		
		if(isTaskRoot()) {					
			final Intent newIntent = getIntent();
			newIntent.setClassName(this, com.solsatra.android.ANMP.GloftA9DM.MainActivity.class.getName());
			startActivity(newIntent);
			finish();			
		} else {			
			final Intent newIntent = getIntent();
			MainActivity.instance.onNewIntent(newIntent);
			finish();
		}
	}
}
