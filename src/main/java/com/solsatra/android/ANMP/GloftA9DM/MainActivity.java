/*
 * Builds a FrameLayout as the content view and starts each plugin with it. It then loads the user
 * agent, lists the other apps' KeyProviders, registers for push messages and opens the expansion
 * check. Lifecycle steps reach the plugins in array order, and every plugin's pre-native step runs
 * before any plugin's post-native step. Controller input goes to StandardHIDController first, and
 * activity results go to the plugins before the expansion-check handling.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gcm.GCMRegistrar;
import com.solsatra.adsmanager.AdsManagerPlugin;
import com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller.StandardHIDController;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.AdBlockerPlugin;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.AppDetectionPlugin;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.AudioListenerPlugin;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.ClipboardPlugin;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.GoogleAdIdPlugin;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.GoogleAnalyticsTrackerPlugin;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;
import com.solsatra.android.ANMP.GloftA9DM.iab.utils.Device;
import com.solsatra.android.ANMP.GloftA9DM.installer.GameInstaller;

/**
 * The game's launcher activity. It hosts the plugins and checks the expansion data before the game
 * goes on.
 */
public class MainActivity extends Activity
{
	public static MainActivity instance = null;

	/**
	 * Request codes that tell onActivityResult which screen answered.
	 */
	static final int REQUEST_GEF = 1;
	static final int REQUEST_INSTALLER = 2;

	ViewGroup contentRoot = null;
	/**
	 * Each lifecycle loop and onActivityResult visit the plugins in this array order.
	 */
	final Plugin[] plugins = {
		new AdsManagerPlugin(), new AdBlockerPlugin(), new AppDetectionPlugin(), new AudioListenerPlugin(),
		new ClipboardPlugin(), new GoogleAdIdPlugin(), new GoogleAnalyticsTrackerPlugin()
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		contentRoot = new FrameLayout(this);
		setContentView(contentRoot);
		for (Plugin plugin : plugins)
			plugin.onPluginStart(this, contentRoot);
		Device.loadUserAgent();
		DataSharing.FindKeyProviders(this);
		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		startActivityForResult(new Intent(this, GEFHelperActivity.class), REQUEST_GEF);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (Plugin plugin : plugins)
			plugin.onPreNativePause();
		for (Plugin plugin : plugins)
			plugin.onPostNativePause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		for (Plugin plugin : plugins)
			plugin.onPreNativeResume();
		for (Plugin plugin : plugins)
			plugin.onPostNativeResume();
	}

	/** A game controller's buttons and sticks go to the native side; other input goes on as before. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Because of the ||, super sees the event only when the controller code returns false,
		// that is, for non-controller keys and for ACTION_MULTIPLE.
		return StandardHIDController.HandleKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event)
	{
		return StandardHIDController.HandleMotionEvent(event) || super.dispatchGenericMotionEvent(event);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest intent rather
		// than the one that created the activity.
		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result claimed by any plugin stops here. Otherwise, if the installer returns 3,
		// requestCode 2 misses the expansion-check branch and the activity finishes.
		for (Plugin plugin : plugins)
			if (plugin.onActivityResult(requestCode, resultCode, data))
				return;
		// 1 from either screen lets the game go on; 3 from the expansion check asks the installer
		// for the data; anything else ends the app.
		if (resultCode == 1)
			Log.i("MainActivity", "Game data ready, the game goes on");
		else if (requestCode == REQUEST_GEF && resultCode == 3)
			startActivityForResult(new Intent(this, GameInstaller.class), REQUEST_INSTALLER);
		else
			finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleared only when it still points at this activity, so a newer instance set by a later
		// onCreate is kept when an older one is destroyed.
		if (instance == this)
			instance = null;
	}
}
