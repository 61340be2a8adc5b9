package com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

/**
 * Watches the device's game controllers for the native side, and hands it their input.
 */
public class StandardHIDController {
	static volatile boolean listenerRunning = false;
	static volatile boolean joystickCheckEnabled = false;
	static Timer timer = null;
	static final Set<Integer> connectedIds = new HashSet<Integer>();
	static final int[] AXES = { MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
			MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER };

	/** Polls the input devices every abTime seconds until StopControllerListener. */
	static synchronized void StartControllerListener(int abTime) {
		StopControllerListener();
		listenerRunning = true;
		joystickCheckEnabled = true;
		timer = new Timer("StandardHIDController", true);
		timer.schedule(new JoystickPollTask(abTime), 0);
	}

	/** Stops polling and forgets the controllers reported, so a new listener reports them again. */
	static synchronized void StopControllerListener() {
		listenerRunning = false;
		joystickCheckEnabled = false;
		connectedIds.clear();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	static boolean IsController(int sources) {
		return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
				|| (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
	}

	/** Tells the native side of each controller that came or went since the last check. */
	static synchronized void CheckForJoysticks() {
		Set<Integer> present = new HashSet<Integer>();
		for (int id : InputDevice.getDeviceIds()) {
			InputDevice device = InputDevice.getDevice(id);
			if (device != null && IsController(device.getSources())) {
				present.add(id);
				if (connectedIds.add(id))
					NativeBridgeHIDControllers.NativeControllerConnected(device.getName());
			}
		}
		for (Iterator<Integer> it = connectedIds.iterator(); it.hasNext();) {
			if (!present.contains(it.next())) {
				it.remove();
				NativeBridgeHIDControllers.NativeControllerDisconnected();
			}
		}
	}

	/** Hands a controller's button to the native side: pressed 1, released 0. False for other keys. */
	public static boolean HandleKeyEvent(KeyEvent event) {
		if (!IsController(event.getSource()) || event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return false;
		NativeBridgeHIDControllers.NativeHandleInputEvents(event.getKeyCode(), event.getAction() == KeyEvent.ACTION_DOWN ? 1 : 0);
		return true;
	}

	/** Hands a controller's axes to the native side, each with its value. False for other motion. */
	public static boolean HandleMotionEvent(MotionEvent event) {
		if (!IsController(event.getSource()))
			return false;
		for (int axis : AXES)
			NativeBridgeHIDControllers.NativeHandleInputEvents(axis, event.getAxisValue(axis));
		return true;
	}
}
