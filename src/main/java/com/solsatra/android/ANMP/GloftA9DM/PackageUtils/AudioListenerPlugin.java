/*
 * Ties audio focus to the native pause and resume cycle, and tells the native side whether other
 * music is already playing. onPluginStart must run before either hook, because it supplies the
 * AudioManager and focus listener that they use.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.FrameworkApplication;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;

public class AudioListenerPlugin implements Plugin {
	private Activity activity = null;
	private AudioManager audioManager = null;
	private AudioFocusListener audioFocusListener = null;
	/**
	 * Set only when focus is requested on resume, so that post-pause abandons focus only if this
	 * plugin took it.
	 */
	private boolean focusRequested = false;

	public AudioListenerPlugin() {
	};

	@Override
	public void onPluginStart(Activity activity, ViewGroup contentRoot) {
		this.activity = activity;
		audioManager = (AudioManager) FrameworkApplication.getContext()
				.getSystemService(Context.AUDIO_SERVICE);
		audioFocusListener = new AudioFocusListener();
	}

	@Override
	public void onPreNativePause() {
	}

	@Override
	public void onPostNativePause() {
		// abandon audio focus
		if (focusRequested) {
			focusRequested = false;
			audioManager.abandonAudioFocus(audioFocusListener);
		}
	}

	@Override
	public void onPreNativeResume() {
		// When other music is playing, focus is not requested, so that music is left running.
		if (audioManager.isMusicActive()) {
			JNIBridge.NativeUserMusicIsPlaying(true);
		} else {
			focusRequested = true;
			JNIBridge.NativeUserMusicIsPlaying(false);
			audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	@Override
	public void onPostNativeResume() {
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
