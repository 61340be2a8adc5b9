/*
 * Writes one key/value pair to the key URI of every authority in DataSharing.keyProviders, holding
 * that list's lock so it cannot change mid-loop.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.net.Uri;

final class BroadcastKeyThread extends Thread
{
	final String value;
	final String key;
	
	BroadcastKeyThread(final String key, final String value)
	{
		this.key = key;
		this.value = value;
	}
	public void run()
	{
		synchronized(DataSharing.keyProviders)
		{
			for(int i = 0, len = DataSharing.keyProviders.size(); i < len; i++)
			{
				Uri uri = Uri.parse("content://" + DataSharing.keyProviders.get(i) +"/key/");
				DataSharing.AddOrUpdate(uri, this.key, this.value);
			}
		}
	}
}
