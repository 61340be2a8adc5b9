package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftA9DM.R;
import com.solsatra.android.ANMP.GloftA9DM.installer.utils.DownloadComponent;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsTracker;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Makes sure the game's data is on the device before play, and downloads it from the data server
 * when it is missing. It ends with result 1 when the data is in place.
 */
public class GameInstaller extends Activity {
	static GameInstaller m_sInstance = null;
	static long m_iRealRequiredSize = 0;
	static volatile Boolean isReached = null;

	/** The result when the user goes on without the data. */
	static final int RESULT_NO_DATA = 4;
	/** Free space the game needs to play, beside its data. */
	static final long PLAY_SPACE = 100L << 20;
	static final int DIALOG_STORAGE_ERROR = 5;
	static final int[] FRAMES = { R.drawable.installer_frame_0, R.drawable.installer_frame_1, R.drawable.installer_frame_2,
			R.drawable.installer_frame_3, R.drawable.installer_frame_4, R.drawable.installer_frame_5 };

	static class UpdateInfo {
		boolean isMandatory;
	}

	Handler handler = null;
	Dialog loadingDialog = null;
	volatile HttpURLConnection httpConnection = null;
	volatile DataInputStream downloadStream = null;
	final List<DownloadComponent> downloadComponents = new ArrayList<DownloadComponent>();
	private final List<Button> activeButtons = new ArrayList<Button>();
	View.OnClickListener buttonClickListener = null;
	UpdateInfo updateInfo = null;
	ImageView progressImage = null;
	ImageView previewImage = null;
	Bitmap previewBitmap = null;
	File dataFolder = null;
	int frameIndex = 0;
	volatile int currentState = -1;
	int previousState = -1;
	int currentLayoutId = 0;
	int networkMode = 0;
	int sizeInfoMode = 1;
	volatile int downloadStep = 0;
	volatile int progressOffset = 0;
	int errorMessageId = 0;
	volatile long downloadedSize = 0;
	long totalDownloadSize = 0;
	long verifyTotal = 0;
	long requiredSpace = 0;
	long availableSpace = 0;
	boolean lacksPlaySpace = false;
	/** Read by the no-data screen; nothing in the game sets it. */
	boolean isTrialExpired = false;
	boolean settingsDialogShown = false;
	/** Set when the storage dialog closes: the check runs again when the user comes back. */
	boolean checkOnResume = false;
	boolean initialBroadcastHandled = false;
	boolean ignoreNextWifiChange = false;
	volatile boolean downloadCancelled = false;
	private WifiStateReceiver wifiStateReceiver;
	private InstallResumeReceiver installResumeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_sInstance = this;
		handler = new Handler(Looper.getMainLooper());
		buttonClickListener = view -> onButtonClick(view.getId());
		previewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.installer_preview);
		// Registering delivers the sticky Wi-Fi broadcast at once: that one is no change.
		ignoreNextWifiChange = true;
		registerReceiver(wifiStateReceiver = new WifiStateReceiver(this), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		registerReceiver(installResumeReceiver = new InstallResumeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		handler.post(new FrameAnimator(this));
		handler.post(new RepeatingTicker(this));
		checkData();
	}

	/** Back from the settings screen, the storage check runs again. */
	@Override
	protected void onResume() {
		super.onResume();
		if (checkOnResume) {
			checkOnResume = false;
			checkData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wifiStateReceiver);
		unregisterReceiver(installResumeReceiver);
		handler.removeCallbacksAndMessages(null);
	}

	/** Each screen starts with no active buttons. */
	@Override
	public void setContentView(int layoutResID) {
		activeButtons.clear();
		super.setContentView(layoutResID);
	}

	/** Builds the screen for the state on the UI thread. State 6 is a Wi-Fi change, not a screen. */
	void setState(int state) {
		if (state == 6)
			onConnectivityChanged();
		else
			runOnUiThread(new StateViewUpdater(this, R.layout.installer, state, this));
	}

	/** Checks the data folder off the UI thread, behind the loading dialog. */
	void checkData() {
		setState(0);
		loadingDialog = ProgressDialog.show(this, null, getString(R.string.CHECKING_REQUIRED_FILES), true);
		new Thread(this::checkFiles).start();
	}

	private void checkFiles() {
		String folder = SUtils.getPreferenceString("SDFolder", "", "MainActivityPrefs");
		dataFolder = folder.equals("") ? getExternalFilesDir(null) : new File(folder);
		downloadComponents.clear();
		m_iRealRequiredSize = 0;
		for (String file : getResources().getStringArray(R.array.installer_files)) {
			String name = file.substring(0, file.lastIndexOf(':'));
			long size = Long.parseLong(file.substring(file.lastIndexOf(':') + 1));
			File data = dataFolder == null ? null : new File(dataFolder, name);
			if (data == null || data.length() != size) {
				downloadComponents.add(new DownloadComponent(dataFolder, name, size));
				m_iRealRequiredSize += size;
			}
		}
		handler.post(new ProgressDialogDismisser(this));
		if (downloadComponents.isEmpty()) {
			new Timer().schedule(new TimeoutTask(this), 500);
			return;
		}
		requiredSpace = m_iRealRequiredSize;
		if (isStorageMissing(0)) {
			if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !settingsDialogShown) {
				settingsDialogShown = true;
				runOnUiThread(new SettingsAlertDialog(this, getString(R.string.PERMISSION_STORAGE_DISABLED_TITLE), getString(R.string.PERMISSION_STORAGE_DISABLED_MESSAGE)));
			} else {
				setState(18);
			}
			return;
		}
		availableSpace = dataFolder.getUsableSpace();
		lacksPlaySpace = availableSpace >= requiredSpace && availableSpace - requiredSpace < PLAY_SPACE;
		if (availableSpace < requiredSpace || lacksPlaySpace)
			setState(18);
		else if (!isConnected(this))
			setState(networkMode == 0 ? 9 : 3);
		else
			setState(10);
	}

	/** Index 0 is the data folder: missing when it can't be made or written. */
	boolean isStorageMissing(int index) {
		return dataFolder == null || !(dataFolder.isDirectory() || dataFolder.mkdirs()) || !dataFolder.canWrite();
	}

	boolean isConnected(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** A screen that waits for a connection checks again. */
	void onConnectivityChanged() {
		if (currentState == 9 || currentState == 3 || currentState == 23 || currentState == 20)
			runOnUiThread(this::checkData);
	}

	private void onButtonClick(int id) {
		boolean ok = id == R.id.btnOk;
		switch (currentState) {
			case 10:
				if (ok) startDownload(); else setState(4);
				break;
			case 9:
				if (ok) {
					((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
					setState(20);
				} else {
					startDownload();
				}
				break;
			case 20:
				setState(9);
				break;
			case 3:
				if (ok) {
					if (isConnected(this)) checkData(); else setState(23);
				} else if (id == R.id.btnCarrier) {
					startDownload();
				} else {
					setState(4);
				}
				break;
			case 23:
				if (ok) checkData(); else setState(4);
				break;
			case 5:
				setState(7);
				break;
			case 7:
				if (ok) cancelDownload(); else setState(5);
				break;
			case 8:
			case 17:
				if (ok) startDownload(); else setState(4);
				break;
			case 21:
				setResult(1);
				finish();
				break;
			default:
				closeInstaller();
		}
	}

	/** Back presses the screen's Cancel or Carrier button; during the download it sends the task back. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (currentState == 5) {
			handler.post(new SendToBackRunnable(this));
			return true;
		}
		for (int buttonId : new int[] { R.id.btnCancel, R.id.btnCarrier })
			for (Button button : activeButtons)
				if (button.getId() == buttonId) {
					handler.post(new ButtonClickRunnable(this, button));
					return true;
				}
		return true;
	}

	/** Asks the data server, then downloads every missing file off the UI thread. */
	void startDownload() {
		downloadCancelled = false;
		setState(19);
		new Thread(() -> {
			ReachabilityChecker checker = new ReachabilityChecker(this, getString(R.string.installer_data_url));
			isReached = null;
			checker.start();
			try {
				checker.join();
			} catch (InterruptedException e) {
			}
			if (Boolean.TRUE.equals(isReached))
				download();
			else
				setState(17);
		}).start();
	}

	/** Downloads every missing file from its start, then verifies and names them. */
	private void download() {
		for (DownloadComponent component : downloadComponents)
			component.discard();
		totalDownloadSize = m_iRealRequiredSize;
		downloadedSize = 0;
		progressOffset = 0;
		downloadStep = 0;
		setState(5);
		long start = System.currentTimeMillis();
		TimePass time = new TimePass(start);
		GoogleAnalyticsTracker.startTimingTracking("Installer", start, "Total Download Time");
		for (DownloadComponent component : downloadComponents)
			if (!fetch(component))
				return;
		join(new DownloadTimingThread(this));
		time.recordTime(System.currentTimeMillis());
		Log.i("GameInstaller", "Downloaded " + totalDownloadSize + " bytes in " + time.timestamps.get(0) + " ms");
		verifyTotal = downloadComponents.size();
		downloadStep = 41;
		setState(22);
		for (DownloadComponent component : downloadComponents) {
			if (!component.isComplete()) {
				setState(8);
				return;
			}
			progressOffset++;
			handler.post(new ProgressUpdater(this));
		}
		join(new DownloadCompletionThread(this));
		downloadStep = 0;
		setState(21);
	}

	private static void join(Thread thread) {
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	/** Downloads one file; false when it failed or was cancelled. */
	private boolean fetch(DownloadComponent component) {
		try {
			httpConnection = (HttpURLConnection) new URL(getString(R.string.installer_data_url) + component.name).openConnection();
			downloadStream = new DataInputStream(httpConnection.getInputStream());
			byte[] buffer = new byte[64 * 1024];
			int read;
			while ((read = downloadStream.read(buffer)) > 0 && !downloadCancelled) {
				try {
					component.write(buffer, 0, read);
				} catch (IOException e) {
					new StreamCloser(this, downloadStream).run();
					component.discard();
					runOnUiThread(() -> showDialog(DIALOG_STORAGE_ERROR));
					return false;
				}
				downloadedSize += read;
				handler.post(new ProgressUpdater(this));
				handler.post(new TextShowRunnable(this, (downloadedSize >> 20) + " / " + (totalDownloadSize >> 20) + " MB"));
			}
			new StreamCloser(this, downloadStream).run();
			if (downloadCancelled)
				throw new IOException("cancelled");
			return true;
		} catch (IOException e) {
			new StreamCloser(this, downloadStream).run();
			component.discard();
			if (!downloadCancelled) {
				runOnUiThread(new ToastShower(this, getString(R.string.DOWNLOAD_FAIL), e.toString()));
				setState(8);
			}
			return false;
		}
	}

	/** Stops the download; what it got is dropped. */
	private void cancelDownload() {
		downloadCancelled = true;
		new Thread(new StreamCloser(this, downloadStream)).start();
		setState(4);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != DIALOG_STORAGE_ERROR)
			return null;
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setMessage(formatString(R.string.NO_EXTERNAL_STORAGE_FOUND, null, "" + requiredSpace))
				.setPositiveButton(R.string.OK, new DialogRemoveListener(this, id))
				.setNegativeButton(R.string.CANCEL, new DialogCloseListener(this, id))
				.create();
		dialog.setOnKeyListener(new KeyBlocker(this));
		return dialog;
	}

	List<Button> getActiveButtons() {
		return activeButtons;
	}

	/** Focuses the screen's first button and shows the progress bar on the progress screens only. */
	void prepareLayout() {
		if (!activeButtons.isEmpty())
			handler.post(new ButtonFocusRunnable(this, activeButtons.get(0)));
		new ProgressVisibilitySetter(this, R.id.installerProgress, currentState == 5 || currentState == 22 || currentState == 27).run();
	}

	/** The string with its placeholder (the token, or {SIZE} when none is given) filled in. */
	String formatString(int resId, String token, String value) {
		return getString(resId).replace(token == null ? "{SIZE}" : token, value);
	}

	void showFrame(int frameIndex) {
		progressImage.setImageResource(FRAMES[frameIndex]);
	}

	void advanceAnimation() {
		progressImage.setRotation((progressImage.getRotation() + 6) % 360);
	}

	void handleNoDataState() {
		setResult(RESULT_NO_DATA);
	}

	void closeInstaller() {
		finish();
	}

	/** The storage dialog closed without the permission: 18 shows until the user comes back. */
	void onSettingsDialogClosed() {
		checkOnResume = true;
		setState(18);
	}

	void onDialogRemoved() {
		checkData();
	}

	void onOpenMarket() {
		Log.i("GameInstaller", "Opening the store page");
	}

	/** The screen's failure path: shows that state, unless it is the state that failed. */
	static void showFailureState(GameInstaller installer, int state) {
		if (installer.currentState != state)
			installer.setState(state);
	}

	static void setButtonParentVisibility(GameInstaller installer, int viewId, boolean visible) {
		new ButtonParentVisibilityRunnable(installer, viewId, visible).run();
	}

	static void setViewVisibility(GameInstaller installer, int viewId, boolean visible) {
		View view = installer.findViewById(viewId);
		if (view != null)
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
