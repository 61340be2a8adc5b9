// Stand-in for the game's native library, a host that is not rebuilt here. Robolectric hands each
// native method of the Java side to these shadows, which record every call in order and print it,
// so a run shows what reached the native side.
package com.solsatra.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric runs each shadow method in place of its native method, so the game's native code
 * never runs here: every call is only recorded, and nothing is returned to the caller or acted on.
 */
public class NativeHost {
	public static final List<String> calls = new ArrayList<String>();

	static void record(String method, Object... args) {
		String call = method + Arrays.toString(args);
		synchronized (calls) {
			calls.add(call);
		}
		System.out.println("native: " + call);
	}

	/** The calls so far, oldest first. */
	public static List<String> calls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	@Implements(className = "com.solsatra.adsmanager.AdMob")
	public static class AdMobNative {
		@Implementation
		public static void AdMobNotifyEvent(int adType, int eventState, int sdk, String adLocation) {
			record("AdMobNotifyEvent", adType, eventState, sdk, adLocation);
		}

		@Implementation
		public static void ReportInternalError(int adType, int errorCode) {
			record("AdMob.ReportInternalError", adType, errorCode);
		}
	}

	@Implements(className = "com.solsatra.adsmanager.FAN")
	public static class FanNative {
		@Implementation
		public static void FanNotifyEvent(int adType, int eventState, int sdk, String adLocation) {
			record("FanNotifyEvent", adType, eventState, sdk, adLocation);
		}

		@Implementation
		public static void ReportInternalError(int adType, int errorCode) {
			record("FAN.ReportInternalError", adType, errorCode);
		}
	}

	@Implements(className = "com.solsatra.adsmanager.IronSourceAds")
	public static class IronSourceNative {
		@Implementation
		public static void IronSourceNotifyEvent(int adType, String sdkLocation, int eventState, int errorCode, int sdk, String extra, String adLocation) {
			record("IronSourceNotifyEvent", adType, sdkLocation, eventState, errorCode, sdk, extra, adLocation);
		}

		@Implementation
		public static void ReportInternalError(int adType, int errorCode) {
			record("IronSource.ReportInternalError", adType, errorCode);
		}
	}

	@Implements(className = "com.solsatra.adsmanager.VungleAds")
	public static class VungleNative {
		@Implementation
		public static void VungleNotifyEvent(int adType, int eventState, int sdk, String adLocation) {
			record("VungleNotifyEvent", adType, eventState, sdk, adLocation);
		}
	}

	@Implements(className = "com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller.NativeBridgeHIDControllers")
	public static class ControllerNative {
		@Implementation
		public static void NativeHandleInputEvents(int inputKey, double value) {
			record("NativeHandleInputEvents", inputKey, value);
		}

		@Implementation
		public static void NativeControllerConnected(String name) {
			record("NativeControllerConnected", name);
		}

		@Implementation
		public static void NativeControllerDisconnected() {
			record("NativeControllerDisconnected");
		}
	}

	@Implements(className = "com.solsatra.android.ANMP.GloftA9DM.PackageUtils.JNIBridge")
	public static class AudioNative {
		@Implementation
		public static void NativeUserMusicIsPlaying(boolean isPlaying) {
			record("NativeUserMusicIsPlaying", isPlaying);
		}
	}

	@Implements(className = "com.solsatra.android.ANMP.GloftA9DM.PushNotification.SimplifiedAndroidUtils")
	public static class PushNative {
		@Implementation
		public static void nativeSendRegistrationData(String registrationId) {
			record("nativeSendRegistrationData", registrationId);
		}
	}
}
