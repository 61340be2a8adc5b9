package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solsatra.android.ANMP.GloftA9DM.installer.utils.DownloadComponent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes sure the game's data is on the device before play, and downloads it when it is missing.
 */
public class GameInstaller extends Activity {
	static GameInstaller m_sInstance = null;
	static long m_iRealRequiredSize = 0;
	static Boolean isReached = null;

	static class UpdateInfo {
		boolean isMandatory;
	}

	Handler handler = null;
	Dialog loadingDialog = null;
	HttpURLConnection httpConnection = null;
	final List<DownloadComponent> downloadComponents = new ArrayList<DownloadComponent>();
	private final List<Button> activeButtons = new ArrayList<Button>();
	View.OnClickListener buttonClickListener = null;
	UpdateInfo updateInfo = null;
	ImageView progressImage = null;
	ImageView previewImage = null;
	Bitmap previewBitmap = null;
	int frameIndex = 0;
	int currentState = -1;
	int previousState = -1;
	int currentLayoutId = 0;
	int networkMode = 0;
	int sizeInfoMode = 1;
	int downloadStep = 0;
	int progressOffset = 0;
	int errorMessageId = 0;
	long downloadedSize = 0;
	long totalDownloadSize = 0;
	long verifyTotal = 0;
	long requiredSpace = 0;
	long availableSpace = 0;
	boolean lacksPlaySpace = false;
	boolean isTrialExpired = false;
	boolean settingsDialogShown = false;
	boolean initialBroadcastHandled = false;
	boolean ignoreNextWifiChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_sInstance = this;
		handler = new Handler();
	}

	void setState(int state) {
	}

	List<Button> getActiveButtons() {
		return activeButtons;
	}

	void prepareLayout() {
	}

	String formatString(int resId, String token, String value) {
		return getString(resId).replace(token == null ? "{SIZE}" : token, value);
	}

	boolean isStorageMissing(int index) {
		return false;
	}

	boolean isConnected(Context context) {
		return false;
	}

	void onConnectivityChanged() {
	}

	void showFrame(int frameIndex) {
	}

	void advanceAnimation() {
	}

	void handleNoDataState() {
	}

	void closeInstaller() {
		setResult(0);
		finish();
	}

	void onSettingsDialogClosed() {
	}

	void onDialogRemoved() {
	}

	void onOpenMarket() {
	}

	static void access$1000(GameInstaller installer, int state) {
	}

	static void access$1700(GameInstaller installer, int viewId, boolean visible) {
	}

	static void access$1800(GameInstaller installer, int viewId, boolean visible) {
	}
}
