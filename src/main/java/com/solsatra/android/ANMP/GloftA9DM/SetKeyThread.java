/*
 * Writes one key/value pair only to this app's own KeyProvider authority, taking the keyProviders
 * lock so the write does not run at the same time as the broadcast or delete threads.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.net.Uri;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;

final class SetKeyThread extends Thread
{
	final String value;
	final String key;
	
	SetKeyThread(final String key, final String value)
	{
		this.key = key;
		this.value = value;
	}
	public void run()
	{
		synchronized(DataSharing.keyProviders)
		{
			DataSharing.AddOrUpdate(Uri.parse("content://" + SUtils.getApplicationContext().getPackageName() +".KeyProvider/key/"), this.key, this.value);
		}
	}
}
