/*
 * Tests how game controllers reach the native side. NativeBridgeHIDControllers registers and
 * unregisters a listener in StandardHIDController, which reports pads added to and removed from
 * the input manager. MainActivity forwards gamepad key events and joystick motion as
 * NativeHandleInputEvents calls. Connection reports are awaited through reached(), which polls the
 * recorded calls for up to five seconds. Pads are added through Robolectric's input device shadow.
 */
package com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solsatra.android.ANMP.GloftA9DM.MainActivity;
import com.solsatra.stubs.NativeHost;
import com.solsatra.stubs.StartGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {
	static boolean reached(String call) throws InterruptedException {
		return StartGame.waitFor(() -> NativeHost.calls().contains(call), 5000);
	}

	/** Starts the game and gives its device's input manager. */
	static InputManager start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (InputManager) main.getSystemService(Context.INPUT_SERVICE);
	}

	/** Plugs a game pad with the name and id into the device. */
	static void plug(InputManager input, String name, int id) {
		// The id is set so that removeInputDevice can find the pad later, and the source marks the
		// device as a gamepad.
		InputDevice pad = ShadowInputDevice.makeInputDeviceNamed(name);
		ReflectionHelpers.setField(pad, "mId", id);
		ReflectionHelpers.setField(pad, "mSources", InputDevice.SOURCE_GAMEPAD);
		shadowOf(input).addInputDevice(pad);
	}

	@Test
	public void registeredListenerReportsControllersComingAndGoingUntilUnregistered() throws Exception {
		InputManager input = start();
		NativeHost.calls.clear();
		// Registering sets listenerRunning. A connect report carries the pad's name and a
		// disconnect report carries none. After unregistering, the whole list holds just these two
		// calls.
		NativeBridgeHIDControllers.NativeListenerRegistered(1);
		assertTrue(StandardHIDController.listenerRunning);
		plug(input, "Pad One", 42);
		assertTrue(reached("NativeControllerConnected[Pad One]"));
		shadowOf(input).removeInputDevice(42);
		assertTrue(reached("NativeControllerDisconnected[]"));
		NativeBridgeHIDControllers.NativeListenerUnRegistered();
		assertFalse(StandardHIDController.listenerRunning);
		assertEquals(List.of("NativeControllerConnected[Pad One]", "NativeControllerDisconnected[]"), NativeHost.calls());
	}

	@Test
	public void aNewRegistrationReportsThePadStillPluggedIn() throws Exception {
		// The pad is plugged in before any listener exists, and each new registration reports it
		// again.
		plug(start(), "Stick Two", 43);
		NativeHost.calls.clear();
		NativeBridgeHIDControllers.NativeListenerRegistered(1);
		assertTrue(reached("NativeControllerConnected[Stick Two]"));
		NativeBridgeHIDControllers.NativeListenerUnRegistered();
		NativeHost.calls.clear();
		NativeBridgeHIDControllers.NativeListenerRegistered(1);
		assertTrue(reached("NativeControllerConnected[Stick Two]"));
		NativeBridgeHIDControllers.NativeListenerUnRegistered();
	}

	@Test
	public void controllerButtonsAndAxesReachTheNativeSideAndKeyboardKeysDoNot() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NativeHost.calls.clear();
		// Button A down and up give the values 1.0 and 0.0, and the keyboard Q gives nothing. One
		// joystick move with X at 0.5 gives one call per entry of StandardHIDController.AXES, the
		// first for AXIS_X, so the total is 2 plus that count.
		long now = SystemClock.uptimeMillis();
		main.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 0, 0, 0, InputDevice.SOURCE_GAMEPAD));
		main.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 0, 0, 0, InputDevice.SOURCE_GAMEPAD));
		main.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Q, 0, 0, 0, 0, 0, InputDevice.SOURCE_KEYBOARD));
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.setAxisValue(MotionEvent.AXIS_X, 0.5f);
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		MotionEvent stick = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] { properties },
				new MotionEvent.PointerCoords[] { coords }, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
		main.dispatchGenericMotionEvent(stick);
		List<String> calls = NativeHost.calls();
		assertEquals(List.of("NativeHandleInputEvents[" + KeyEvent.KEYCODE_BUTTON_A + ", 1.0]", "NativeHandleInputEvents[" + KeyEvent.KEYCODE_BUTTON_A + ", 0.0]",
				"NativeHandleInputEvents[" + MotionEvent.AXIS_X + ", 0.5]"), calls.subList(0, 3));
		assertEquals(2 + StandardHIDController.AXES.length, calls.size());
	}
}
