package com.solsatra.android.ANMP.GloftA9DM.GLUtils.controller;

class StandardHIDController {
	static volatile boolean listenerRunning = false;
	static volatile boolean joystickCheckEnabled = false;

	static void StartControllerListener(int abTime) {
	}

	static void StopControllerListener() {
	}

	static void CheckForJoysticks() {
	}
}
