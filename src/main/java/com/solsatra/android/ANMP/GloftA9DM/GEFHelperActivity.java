/*
 * On its first resume, the activity checks that the main expansion file exists under the OBB path,
 * stores a default storage folder preference and deletes stale expansion files. It then finishes
 * with result 3 if no main file was found, or 1 if write-storage permission is already held.
 * Otherwise it hands off to PermissionRequestThread, which finishes it with 1 or 2. The
 * PermissionPlugin created in onCreate also receives every onActivityResult callback.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.AndroidUtils;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PermissionPlugin;

import java.io.File;

public class GEFHelperActivity extends Activity
{	
	/**
	 * Self-reference set in onCreate; PermissionRequestThread reads it to load the permission
	 * dialog strings.
	 */
	GEFHelperActivity activity = null;
	private String prefsName = "MainActivityPrefs";
	private RelativeLayout rootLayout = null;
	/**
	 * Cleared on the first resume, so the file checks and the result are produced only once and
	 * later resumes do nothing.
	 */
	private boolean firstResume = true;
	private boolean hasStoragePermission = true;	
	PermissionPlugin permissionPlugin;
	
	
	/** Called when the activity is first created. */
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		rootLayout = new RelativeLayout(this);
		setContentView(rootLayout);
		rootLayout.setBackgroundColor(getResources().getColor(android.R.color.black));
		activity = this;
		
		permissionPlugin = new PermissionPlugin();
		permissionPlugin.onPluginStart(activity, null);
	}
	
	
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus)
		{
			LowProfileListener.ActivateImmersiveMode(this);
		}
	}
	
    
	@Override protected void onResume()
	{
		super.onResume();
		
        if(firstResume){
        	
        	hasStoragePermission = true;
 
    		firstResume = false;
    		
			boolean existTestFile = false;
    		
			// Any exception here, for example a null listFiles result when the OBB path is not a
			// readable folder, leaves existTestFile false, so the activity ends with result 3.
			try
			{
				File existFile = new File(AndroidUtils.RetrieveObbPath() + File.separator + "main.11024.com.solsatra.android.ANMP.GloftA9DM.obb");
				
			    if (existFile.exists())
			    {
			    	// If no folder is stored yet (the default is empty), the app's external files
			    	// directory is saved as SDFolder.
			    	String storagePath = SUtils.getPreferenceString("SDFolder", "", prefsName);
			    	if (storagePath.equals(""))
					{
						storagePath = SUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
						
						SUtils.setPreference("SDFolder", storagePath, prefsName);
					}
			    	
			    	File patchObbFile = new File(AndroidUtils.RetrieveObbPath() + File.separator + "patch.11024.com.solsatra.android.ANMP.GloftA9DM.obb");
			    		
			    	// When the expected patch file is present, every other file whose name starts
			    	// with patch is deleted, so only the main file and the current patch remain.
			    	if (patchObbFile.exists())
			    	{
			    		AndroidUtils.RetrieveObbPath();
			    		File patchFolder = new File(AndroidUtils.RetrieveObbPath());
			    		File[] patchFiles = patchFolder.listFiles();

			    		for (int i = 0; i < patchFiles.length; i++)
			    		{
			    			// matches treats the name as a regular expression, so each dot matches
			    			// any character.
			    			if(patchFiles[i].getName().startsWith("patch") && !patchFiles[i].getName().matches("patch.11024.com.solsatra.android.ANMP.GloftA9DM.obb"))
			    			{
			    				File fileToDelete = new File(AndroidUtils.RetrieveObbPath() + File.separator + patchFiles[i].getName());
			    				if(fileToDelete.exists())
			    				{
			    					fileToDelete.delete();
			    				}
			    			}
			    		}
			    	}
			    	
			    	// Set only after all deletions finish, so an exception during cleanup still
			    	// yields result 3.
			    	existTestFile = true;
			    }			    
			    else
			    {
			    	File existFile2 = new File(AndroidUtils.RetrieveObbPath() + File.separator + "main.11024.com.solsatra.android.ANMP.GloftA9DM.obb");
		    	    if (existFile2.exists())
			    	{

		    	    	String storagePath = SUtils.getPreferenceString("SDFolder", "", prefsName);
				    	if (storagePath.equals(""))
						{
							storagePath = SUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
							
							SUtils.setPreference("SDFolder", storagePath, prefsName);
						}
				    	
			    		AndroidUtils.RetrieveObbPath();
			    		File patchFolder = new File(AndroidUtils.RetrieveObbPath());
			    		File[] patchFiles = patchFolder.listFiles();

			    		for (int i = 0; i < patchFiles.length; i++)
			    		{
			    			if(patchFiles[i].getName().startsWith("main") && !patchFiles[i].getName().matches("main.11024.com.solsatra.android.ANMP.GloftA9DM.obb"))
			    			{
			    				File fileToDelete = new File(AndroidUtils.RetrieveObbPath() + File.separator + patchFiles[i].getName());
			    				if(fileToDelete.exists())
			    				{
			    					fileToDelete.delete();
			    				}
			    			}
			    			if(patchFiles[i].getName().startsWith("patch"))
			    			{
			    				File fileToDelete = new File(AndroidUtils.RetrieveObbPath() + File.separator + patchFiles[i].getName());
		    					if(fileToDelete.exists())
		    					{
		    						fileToDelete.delete();
		    					}
			    			}
			    		}

						existTestFile = true;
			    	}
			    }
			}
			catch (Exception e)
			{
				
			}

			// Result 3 tells the caller that the main expansion file is missing.
			if (existTestFile == false)
			{
				setResult(3);
				finish();
			}
			else
			{
				// Below API 23 permissions are granted at install, so hasStoragePermission keeps
				// the true value set at the start.
				if (Build.VERSION.SDK_INT >= 23)
				{
					if(activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					{
						hasStoragePermission = false;
					}
					else
					{
						hasStoragePermission = true;
					}
				}
				if(hasStoragePermission == false)
				{
					// PermissionRequestThread finishes the activity itself with result 1 or 2, so
					// this branch does not call finish.
					new PermissionRequestThread(this).start();
				}
				else{
					// Result 1 means the file exists and storage access is already granted.
					setResult(1);
					finish();
				}
			}
        }
	}
	
	@Override protected void onPause()
	{
		super.onPause();
		
		// The plugin is released only when the activity is really closing, not on a temporary
		// pause.
		if (isFinishing())
		{
			permissionPlugin = null;
		}
	}
	
	@Override protected void onStart()
	{
		super.onStart();
	}
	
	@Override protected void onStop()
	{
		super.onStop();
	}
	

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		// Results are passed on so the plugin can handle the responses to its own requests.
		permissionPlugin.onActivityResult(requestCode, resultCode, data);
	}
}
