/*
 * Installs MultiDex before anything else runs and keeps the application context in a static field
 * for code that has no Context of its own. getContext() throws GLException until onCreate has set
 * the field. getContext(Activity) instead fills the field from the activity while it is still
 * empty.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

public class FrameworkApplication extends Application {

	private static Context appContext=null;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex has to be installed in attachBaseContext, before classes from secondary dex
		// files are loaded.
		MultiDex.install(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		appContext = getApplicationContext();
		
		Log.i("context", "init context");
	}
	
	/**
	 * Unchecked, so callers of getContext need no throws clause; each constructor also logs its
	 * message under the tag context.
	 */
	static class GLException extends RuntimeException
	{
		public GLException() {
			super();
			Log.i("context", "GLException()");
		}
		public GLException(String message) {
			super(message);
			Log.i("context", "GLException(message) "+message);
		}
	}

	public static Context getContext() {
		if (appContext == null) {
			throw new GLException("getContext() FrameworkApplication.context == null");
		}
		return appContext;
	}
	public static Context getContext(Activity activity) {
		if (appContext == null)
		{
			Log.i("context", "FrameworkApplication.context is null, retrieve it from Activity");
			appContext = activity.getApplicationContext();
			if (appContext == null)
			{
				throw new GLException("getContext(Activity) FrameworkApplication.context == null");	
			}
		}
		return appContext;
	}
}
