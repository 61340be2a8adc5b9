/*
 * Tests the expansion-file check that MainActivity launches for a result as GEFHelperActivity, and
 * what MainActivity does with the code it gets back. The main and patch file names carry version
 * 11024 and are created empty in the OBB path. The expected codes are 1 when the main file and
 * storage permission are present and 3 when the main file is missing, which makes MainActivity
 * start GameInstaller. The code is 2 when the permission is refused, which finishes MainActivity.
 * Without the permission, a dialog asks for it and can send the user to the app's settings.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.AndroidUtils;
import com.solsatra.android.ANMP.GloftA9DM.installer.GameInstaller;
import com.solsatra.stubs.StartGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GEFHelperActivityTest {
	static final String MAIN = "main.11024.com.solsatra.android.ANMP.GloftA9DM.obb";
	static final String PATCH = "patch.11024.com.solsatra.android.ANMP.GloftA9DM.obb";
	MainActivity main;
	GEFHelperActivity gef;
	Intent gefIntent;

	/**
	 * Creates an empty file under the OBB path, making its folders first.
	 */
	static File obb(String name) throws Exception {
		File file = new File(AndroidUtils.RetrieveObbPath(), name);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/** MainActivity starts and launches the expansion check, which runs until it ends or waits. */
	void launch() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		gefIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		gef = Robolectric.buildActivity(GEFHelperActivity.class, gefIntent).setup().get();
		// Waits at most 300 ms and ignores the outcome: a check that ends at once finishes in that
		// time, and one showing the dialog simply stays open.
		StartGame.waitFor(gef::isFinishing, 300);
	}

	/**
	 * Passes GEF's result code back to MainActivity as the answer to the request captured in
	 * launch().
	 */
	void handBack() {
		shadowOf(main).receiveResult(gefIntent, shadowOf(gef).getResultCode(), null);
	}

	@Test
	public void mainFileAndPermissionGiveReadyAndOldPatchesGo() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		obb(MAIN);
		File patch = obb(PATCH);
		// A patch with a version below 11024 is deleted while the current patch stays. A
		// successful check also stores the external files folder under SDFolder in
		// MainActivityPrefs.
		File oldPatch = obb("patch.11000.com.solsatra.android.ANMP.GloftA9DM.obb");
		launch();
		assertEquals(1, shadowOf(gef).getResultCode());
		assertTrue(patch.exists());
		assertFalse(oldPatch.exists());
		assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath(),
				SUtils.getPreferenceString("SDFolder", "", "MainActivityPrefs"));
		handBack();
		// Code 1 lets MainActivity keep running.
		assertFalse(main.isFinishing());
	}

	@Test
	public void missingMainFileGivesThreeAndStartsTheInstaller() throws Exception {
		launch();
		assertEquals(3, shadowOf(gef).getResultCode());
		handBack();
		assertEquals(GameInstaller.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The main file exists but the permission is not granted, so the check stops at the permission
	 * dialog and stays open.
	 */
	AlertDialog askedDialog() throws Exception {
		obb(MAIN);
		launch();
		assertFalse(gef.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ShadowAlertDialog asked = shadowOf(dialog);
		assertEquals(gef.getString(R.string.PERMISSION_STORAGE_DISABLED_TITLE), asked.getTitle().toString());
		assertEquals(gef.getString(R.string.PERMISSION_STORAGE_INITIAL_TEXT), asked.getMessage().toString());
		return dialog;
	}

	@Test
	public void permissionGrantedInSettingsGivesReady() throws Exception {
		// The positive button opens the app's details settings for a result. Granting the
		// permission there and returning makes the check finish with code 1.
		askedDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent settings = shadowOf(gef).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(gef).receiveResult(settings, 0, null);
		assertTrue(StartGame.waitFor(gef::isFinishing, 5000));
		assertEquals(1, shadowOf(gef).getResultCode());
	}

	@Test
	public void permissionRefusedGivesTwoAndEndsTheApp() throws Exception {
		// Refusing shows the deny-all toast and ends the check with code 2, and that code finishes
		// MainActivity.
		askedDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(StartGame.waitFor(gef::isFinishing, 5000));
		assertEquals(2, shadowOf(gef).getResultCode());
		assertEquals(gef.getString(R.string.PERMISSION_STORAGE_DISABLED_MESSAGE_DENY_ALL), ShadowToast.getTextOfLatestToast());
		handBack();
		assertTrue(main.isFinishing());
	}
}
