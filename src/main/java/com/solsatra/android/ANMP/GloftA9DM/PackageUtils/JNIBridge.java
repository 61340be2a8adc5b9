/*
 * Declares the native method that the audio focus listener calls.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

class JNIBridge {
	public static native void NativeUserMusicIsPlaying(boolean isPlaying);
}
