/*
 * Turns audio focus changes into one native call saying whether other audio is playing.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.media.AudioManager;

/** Tells the native side whether other audio holds the focus. */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	@Override
	public void onAudioFocusChange(int focusChange) {
		// Other codes, such as a loss that allows ducking, leave the native flag as it was.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
			JNIBridge.NativeUserMusicIsPlaying(true);
		else if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
			JNIBridge.NativeUserMusicIsPlaying(false);
	}
}
