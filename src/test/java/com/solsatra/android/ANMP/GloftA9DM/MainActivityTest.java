/*
 * Drives MainActivity through Robolectric to check its lifecycle wiring. A recording plugin placed
 * in slot 6 of the plugins array logs each callback into the shared seen list, so the order of
 * callbacks can be compared. The tests also read the native call log kept by NativeHost, the
 * static instance field and the activity first started for a result. Two further tests cover
 * rotation and how AppLinksActivity forwards a link depending on whether it is the task root.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;
import com.solsatra.stubs.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Filled in call order by RecordingPlugin; JUnit makes a new test object for each test, so
	 * each test starts with an empty list.
	 */
	final List<String> seen = new ArrayList<String>();

	class RecordingPlugin implements Plugin {
		/**
		 * Records whether the root handed over is the activity's contentRoot, so "start true"
		 * shows the plugin got that very view.
		 */
		public void onPluginStart(Activity activity, ViewGroup root) { seen.add("start " + (root == ((MainActivity) activity).contentRoot)); }
		public void onPreNativePause() { seen.add("prePause"); }
		public void onPostNativePause() { seen.add("postPause"); }
		public void onPreNativeResume() { seen.add("preResume"); }
		public void onPostNativeResume() { seen.add("postResume"); }
		/**
		 * Only result code 7 counts as consumed; the first test relies on this to show that a
		 * consumed result does not finish the activity.
		 */
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + resultCode); return resultCode == 7; }
	}

	@Test
	public void launchStartsPluginsAndHandsThemPauseAndResume() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// Placed before setup so the plugin is already in its slot when setup runs the create and
		// resume callbacks.
		controller.get().plugins[6] = new RecordingPlugin();
		controller.setup().pause();
		// Expected order: start on create, then pre and post resume around the native resume, then
		// pre and post pause once paused.
		assertEquals(List.of("start true", "preResume", "postResume", "prePause", "postPause"), seen);
		// NativeHost logs native calls as strings; the log must hold one reporting user music as
		// not playing.
		assertTrue(NativeHost.calls().contains("NativeUserMusicIsPlaying[false]"));
		assertSame(controller.get(), MainActivity.instance);
		// The first screen asked for is the expansion check; a result a plugin consumes goes no further.
		Intent gef = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(GEFHelperActivity.class.getName(), gef.getComponent().getClassName());
		shadowOf(controller.get()).receiveResult(gef, 7, null);
		// Index 5 is the first entry after the five lifecycle entries checked above.
		assertEquals("result 7", seen.get(5));
		assertTrue(!controller.get().isFinishing());
	}

	@Test
	public void rotationKeepsTheActivityAndAsksNoSecondCheck() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Drains the expansion-check start so the later null check sees only starts made after
		// rotation.
		shadowOf(main).getNextStartedActivity();
		// Copies the current configuration so only orientation and width differ.
		Configuration rotated = new Configuration(main.getResources().getConfiguration());
		rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Width above height makes the change a real landscape shape, not just a changed flag.
		rotated.screenWidthDp = rotated.screenHeightDp + 1;
		// assertSame shows the activity handled the change itself instead of being recreated.
		assertSame(main, controller.configurationChange(rotated).get());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void appLinkStartsMainActivityAsTaskRootElseHandsItTheLink() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("glofta9dm://open"));
		ActivityController<AppLinksActivity> root = Robolectric.buildActivity(AppLinksActivity.class, link);
		// As task root, AppLinksActivity must launch MainActivity and finish.
		shadowOf(root.get()).setIsTaskRoot(true);
		root.create();
		assertEquals(MainActivity.class.getName(), shadowOf(root.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(root.get().isFinishing());

		// With a MainActivity already running, a non-root AppLinksActivity must hand over its link
		// instead; assertSame checks that the very same Intent object arrives.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActivityController<AppLinksActivity> other = Robolectric.buildActivity(AppLinksActivity.class, link);
		shadowOf(other.get()).setIsTaskRoot(false);
		other.create();
		assertSame(link, main.getIntent());
		assertTrue(other.get().isFinishing());
	}
}
