/*
 * Asks the activity's PermissionPlugin for write-external-storage permission, using the activity's
 * title and message strings. It finishes the activity with result 1 when requestPermission returns
 * 1, and with result 2 for any other value.
 */
package com.solsatra.android.ANMP.GloftA9DM;

class PermissionRequestThread extends Thread
{
	final GEFHelperActivity activity;
	
	PermissionRequestThread(GEFHelperActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		if(activity.permissionPlugin.requestPermission
				(
						 android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 
						 activity.activity.getString(R.string.PERMISSION_STORAGE_DISABLED_TITLE),
						 activity.activity.getString(R.string.PERMISSION_STORAGE_DISABLED_MESSAGE),
						 activity.activity.getString(R.string.PERMISSION_STORAGE_DISABLED_MESSAGE_DENY_ALL),
						 activity.activity.getString(R.string.PERMISSION_STORAGE_INITIAL_TEXT), 
						 true
				) == 1)
		{
			activity.setResult(1);
			activity.finish();
		}
		else
		{
			activity.setResult(2);
			activity.finish();
		}
	}
}
