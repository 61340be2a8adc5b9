/*
 * Native code starts and stops StandardHIDController's listener through the two static methods,
 * and the native methods carry input values and connect or disconnect events back.
 */
package com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller;

public class NativeBridgeHIDControllers
{
	public static void NativeListenerRegistered(int abTime)
	{
		StandardHIDController.StartControllerListener(abTime);
	}
	public static void NativeListenerUnRegistered()
	{
		StandardHIDController.StopControllerListener();
	}
	
	/* callbacks */
	public static native void NativeHandleInputEvents(int nInputKey, double dValue);
	public static native void NativeControllerConnected(String sName);
	public static native void NativeControllerDisconnected();
}
