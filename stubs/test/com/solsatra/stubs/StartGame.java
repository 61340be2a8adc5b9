// The start command's runner: it does Android's part and no more. It launches MainActivity
// through Robolectric as the launcher does, starts each activity that the app asks for, hands
// its result back as Android would, and prints what each screen shows. NativeHost prints what
// reached the native side.
package com.solsatra.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftA9DM.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		launch();
	}

	/** Launches MainActivity and plays the screens it asks for, as far as they go by themselves. */
	public static MainActivity launch() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(main);
		runServices();
		runStarted(main);
		return main;
	}

	/** Runs each service that the app started, as Android would. */
	public static void runServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			System.out.println("service " + intent.getComponent().getShortClassName() + ": " + intent.getAction());
			Robolectric.buildIntentService(Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class), intent).create().handleIntent();
		}
	}

	/** Starts each activity that the given one asked for and hands back the result it ends with. */
	public static void runStarted(Activity from) throws Exception {
		ShadowActivity.IntentForResult next;
		while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
			Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, next.intent).setup().get();
			waitFor(screen::isFinishing, 5000);
			show(screen);
			runStarted(screen);
			if (!screen.isFinishing())
				return;
			System.out.println("result of " + type.getSimpleName() + ": " + shadowOf(screen).getResultCode());
			shadowOf(from).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
			show(from);
		}
	}

	/** Runs the main looper until the condition holds or the time is up; true when it holds. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** Prints the screen's visible texts. */
	public static void show(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
