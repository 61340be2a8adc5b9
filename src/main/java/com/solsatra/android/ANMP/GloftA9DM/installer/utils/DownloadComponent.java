package com.solsatra.android.ANMP.GloftA9DM.installer.utils;

public class DownloadComponent {
	public void finishDownload() {
	}

	public void finish() {
	}
}
