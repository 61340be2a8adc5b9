/*
 * Drives GameInstaller as launched by MainActivity and follows its numbered currentState through
 * each test. Before each test, main.pak (1,500,000 bytes) and sounds.pak (600,000 bytes) are made
 * in a cache folder that GameServer can serve on port 18324. The installer compares them against
 * the files in the app's external files folder. The helpers start the chain from MainActivity
 * through the expansion check to the installer, wait for a state, press buttons and read the
 * message text. They also check the installer's result code and whether MainActivity then
 * finishes.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftA9DM.GEFHelperActivity;
import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftA9DM.MainActivity;
import com.solsatra.android.ANMP.GloftA9DM.R;
import com.solsatra.stubs.GameServer;
import com.solsatra.stubs.StartGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class GameInstallerTest {
	Application app;
	/**
	 * served is what GameServer hands out; data is the folder where the installer keeps its files.
	 */
	File served, data;
	GameServer server;
	MainActivity main;
	Intent intent;
	GameInstaller installer;
	/**
	 * Kept so tests can pause and resume the installer.
	 */
	ActivityController<GameInstaller> controller;

	@Before
	public void files() throws Exception {
		app = RuntimeEnvironment.getApplication();
		served = new File(app.getCacheDir(), "served");
		make(served, "main.pak", 1500000);
		make(served, "sounds.pak", 600000);
		data = app.getExternalFilesDir(null);
	}

	@After
	public void stop() {
		if (server != null)
			server.close();
	}

	/**
	 * setLength gives the file its size without writing content; only sizes matter in these tests.
	 */
	static void make(File folder, String name, long size) throws Exception {
		folder.mkdirs();
		try (RandomAccessFile file = new RandomAccessFile(new File(folder, name), "rw")) {
			file.setLength(size);
		}
	}

	/** MainActivity starts, the expansion check answers 3, and MainActivity starts the installer. */
	void start() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first activity started for a result is the expansion check.
		Intent gef = shadowOf(main).getNextStartedActivityForResult().intent;
		// Runs GEFHelperActivity on that intent and feeds its result code back to MainActivity,
		// which then asks for the installer.
		shadowOf(main).receiveResult(gef, shadowOf(Robolectric.buildActivity(GEFHelperActivity.class, gef).setup().get()).getResultCode(), null);
		intent = shadowOf(main).getNextStartedActivityForResult().intent;
		installer = (controller = Robolectric.buildActivity(GameInstaller.class, intent).setup()).get();
	}

	void await(int state) throws Exception {
		// Polls for up to 8000 ms; on failure the message names the state actually reached.
		assertTrue("state " + state + ", not " + installer.currentState, StartGame.waitFor(() -> installer.currentState == state, 8000));
	}

	void press(int button) {
		installer.findViewById(button).performClick();
	}

	String text() {
		return ((TextView) installer.findViewById(R.id.textView)).getText().toString();
	}

	void serve() throws Exception {
		server = GameServer.http(served, 18324);
	}

	/**
	 * Any result other than 1 must make MainActivity finish as well.
	 */
	void finishesWith(int result) throws Exception {
		assertTrue(StartGame.waitFor(installer::isFinishing, 5000));
		assertEquals(result, shadowOf(installer).getResultCode());
		shadowOf(main).receiveResult(intent, result, null);
		assertEquals(result != 1, main.isFinishing());
	}

	@Test
	public void dataInPlaceGivesOneWithoutDownload() throws Exception {
		// Both files already have the served sizes, so no download is offered.
		make(data, "main.pak", 1500000);
		make(data, "sounds.pak", 600000);
		start();
		finishesWith(1);
	}

	@Test
	public void missingDataIsDownloadedVerifiedAndGivesOne() throws Exception {
		make(data, "main.pak", 1500000);
		// A 5-byte sounds.pak has the wrong size.
		make(data, "sounds.pak", 5);
		serve();
		start();
		await(10);
		// Only the file of the wrong size is asked for: 600,000 bytes, shown as 1 MB.
		assertEquals("The game needs 1 MB of data. Download it now?", text());
		// Now main.pak is wrong too, so checking again must count both files: 1,500,000 + 600,000
		// = 2,100,000.
		make(data, "main.pak", 1);
		installer.checkData();
		await(10);
		assertEquals(2100000, GameInstaller.m_iRealRequiredSize);
		press(R.id.btnOk);
		// 21 is reached once the download is finished and verified.
		await(21);
		assertEquals(installer.getString(R.string.DOWNLOAD_SUCCESSFULLY), text());
		assertEquals(1500000, new File(data, "main.pak").length());
		assertEquals(600000, new File(data, "sounds.pak").length());
		// Downloads go through a .part file, which must be gone afterwards.
		assertFalse(new File(data, "main.pak.part").exists());
		press(R.id.btnOk);
		finishesWith(1);
	}

	@Test
	public void noConnectionWaitsAndChecksAgainWhenItComes() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the installer must wait in state 9 with the no-Wi-Fi question.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start();
		await(9);
		assertEquals(installer.getString(R.string.DOWNLOAD_FILES_NO_WIFI_QUESTION), text());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The connectivity broadcast makes it check again and reach the download offer.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(10);
	}

	@Test
	public void unreachableServerAndFailedDownloadCanBeRetried() throws Exception {
		start();
		await(10);
		// No server is running yet, so confirming leads to state 17.
		press(R.id.btnOk);
		await(17);
		// With sounds.pak gone from the served folder, the retry fails at download with state 8
		// and leaves no local file.
		new File(served, "sounds.pak").delete();
		serve();
		press(R.id.btnOk);
		await(8);
		assertFalse(new File(data, "sounds.pak").exists());
		// Once the file is back, the third try completes with 21.
		make(served, "sounds.pak", 600000);
		press(R.id.btnOk);
		await(21);
	}

	@Test
	public void cancelDuringTheDownloadKeepsNoPartialData() throws Exception {
		serve();
		// Each response waits 3 s, which leaves time to cancel while state 5 lasts.
		server.delayMillis = 3000;
		start();
		await(10);
		press(R.id.btnOk);
		await(5);
		// Cancel leads to state 7; OK there gives state 4, and neither a partial nor a complete
		// main.pak may remain.
		press(R.id.btnCancel);
		await(7);
		press(R.id.btnOk);
		await(4);
		// The .part file may be removed after the state change, so it is polled for.
		assertTrue(StartGame.waitFor(() -> !new File(data, "main.pak.part").exists(), 8000));
		assertFalse(new File(data, "main.pak").exists());
	}

	@Test
	public void aDownloadOfTheWrongSizeFailsVerification() throws Exception {
		// One byte short of the expected size: verification fails with state 8 and the file is not
		// kept.
		make(served, "sounds.pak", 599999);
		serve();
		start();
		await(10);
		press(R.id.btnOk);
		await(8);
		assertFalse(new File(data, "sounds.pak").exists());
	}

	@Test
	public void missingStorageShowsEighteen() throws Exception {
		// With the permission granted, failure can only come from the folder itself.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		make(served, "plain-file", 1);
		// The data folder is placed under a plain file, so it cannot be created.
		SUtils.setPreference("SDFolder", new File(served, "plain-file/data").getPath(), "MainActivityPrefs");
		start();
		await(18);
		// The message gives the full 2,100,000 bytes needed.
		assertEquals("No storage was found. 2100000 bytes are needed.", text());
		press(R.id.btnOk);
		// OK on state 18 closes the installer at once.
		assertTrue(installer.isFinishing());
	}

	AlertDialog nextDialog(AlertDialog after) throws Exception {
		// Waits for a new dialog other than a progress dialog, since the storage dialog is the
		// AlertDialog wanted.
		assertTrue(StartGame.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != after && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 8000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void storageDialogLetsTheUserOutAndChecksAgainBackFromSettings() throws Exception {
		make(served, "plain-file", 1);
		SUtils.setPreference("SDFolder", new File(served, "plain-file/data").getPath(), "MainActivityPrefs");
		start();
		AlertDialog dialog = nextDialog(null);
		// The negative button leads to 18 without opening another dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(18);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// Checking again opens a fresh dialog, whose positive button opens the app details
		// settings.
		installer.checkData();
		nextDialog(dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(installer).getNextStartedActivity().getAction());
		// In settings the user grants the permission, and the data folder can be made.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With the plain file deleted the folder can be made, and pausing and resuming makes the
		// installer check again and reach 10.
		new File(served, "plain-file").delete();
		controller.pause().resume();
		await(10);
	}

	@Test
	public void backOnTheStorageDialogActsOnceOnKeyUp() throws Exception {
		make(served, "plain-file", 1);
		SUtils.setPreference("SDFolder", new File(served, "plain-file/data").getPath(), "MainActivityPrefs");
		start();
		AlertDialog dialog = nextDialog(null);
		// Key down alone leaves state 0; only key up acts.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, installer.currentState);
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(18, installer.currentState);
	}

	@Test
	public void decliningShowsNoDataAndClosesWithoutOne() throws Exception {
		start();
		await(10);
		// Back presses the screen's Carrier button, here "Later".
		installer.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		await(4);
		assertEquals("Data offline not found! Please check it.", text());
		press(R.id.btnOk);
		finishesWith(GameInstaller.RESULT_NO_DATA);
	}
}
