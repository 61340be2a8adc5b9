/*
 * Deletes the row matching one key from the key URI of every authority in
 * DataSharing.keyProviders, holding that list's lock for the whole loop.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.net.Uri;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;

final class DeleteKeyThread extends Thread
{
	final String key;
	
	DeleteKeyThread(final String key)
	{
		this.key = key;
	}
	public void run()
	{
		synchronized(DataSharing.keyProviders)
		{
			for(int i = 0, len = DataSharing.keyProviders.size(); i < len; i++)
			{
				Uri uri = Uri.parse("content://" + DataSharing.keyProviders.get(i) +"/key/");
				
				// An exception at one provider is swallowed, so the loop still reaches the
				// remaining providers.
				try
				{
					SUtils.getApplicationContext().getContentResolver().delete(uri, "key='"+ this.key + "'", null);
				}
				catch(Exception e) {}
			}
		}
	}
}
