/*
 * Exercises helpers that MainActivity sets up at launch; each test starts the activity through the
 * shared start helper. The tests cover the ad-blocking proxy selector, audio focus forwarding to
 * NativeHost, the clipboard bridge, the advertising id lookup in GLUtils.Device, the Google
 * Analytics log lines and the WebView user agent read at start. A last check covers immersive mode
 * in GEFHelperActivity. Analytics hits are checked through the log lines Robolectric captures
 * under the GoogleAnalytics tag.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.solsatra.android.ANMP.GloftA9DM.GEFHelperActivity;
import com.solsatra.android.ANMP.GloftA9DM.MainActivity;
import com.solsatra.android.ANMP.GloftA9DM.installer.utils.Tracker;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsConstants;
import com.solsatra.android.ANMP.GloftA9DM.utils.GoogleAnalyticsTracker;
import com.solsatra.stubs.NativeHost;
import com.solsatra.stubs.StartGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	/**
	 * Runs MainActivity through create, start and resume; tests that need only its side effects
	 * discard the controller.
	 */
	static ActivityController<MainActivity> start() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * True when any captured GoogleAnalytics log message starts with the prefix.
	 */
	static boolean analyticsLogged(String prefix) {
		return ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(log -> log.msg.startsWith(prefix));
	}

	@Test
	public void adBlockerSendsConnectionsDirectPastADeviceProxy() {
		final List<URI> failed = new ArrayList<URI>();
		// A prior selector that records failures, so the test can see whether the ad blocker
		// passes connectFailed on to it.
		ProxySelector previous = new ProxySelector() {
			public List<Proxy> select(URI uri) { return List.of(Proxy.NO_PROXY); }
			public void connectFailed(URI uri, SocketAddress address, IOException e) { failed.add(uri); }
		};
		ProxySelector.setDefault(previous);
		// A system proxy is set so that a direct answer from the selector shows it goes past the
		// device proxy.
		System.setProperty("http.proxyHost", "proxy.invalid");
		try {
			start();
			ProxySelector selector = ProxySelector.getDefault();
			// Starting MainActivity must have replaced the default selector with an
			// AdBlockingProxySelector.
			assertTrue(selector instanceof AdBlockingProxySelector);
			assertEquals(List.of(Proxy.NO_PROXY), selector.select(URI.create("http://ads.invalid/")));
			selector.connectFailed(URI.create("http://ads.invalid/"), null, new IOException());
			// The one failure reached the earlier selector, so the blocker hands failure reports
			// on.
			assertEquals(1, failed.size());
		} finally {
			// JVM-wide state: the proxy property is removed and the default selector cleared so
			// later tests do not inherit them.
			System.clearProperty("http.proxyHost");
			ProxySelector.setDefault(null);
		}
	}

	@Test
	public void audioFocusLostAndRegainedReachTheNativeSide() {
		start();
		// The listener is taken from the last focus request that MainActivity made.
		AudioManager audio = (AudioManager) MainActivity.instance.getSystemService(Context.AUDIO_SERVICE);
		AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
		// Cleared so only the two focus changes remain in the log.
		NativeHost.calls.clear();
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		// Loss maps to music playing true and gain to false, in that order.
		assertEquals(List.of("NativeUserMusicIsPlaying[true]", "NativeUserMusicIsPlaying[false]"), NativeHost.calls());
	}

	@Test
	public void clipboardCopiesAndPastesAndAnEmptyOneGivesEmpty() {
		start();
		((ClipboardManager) MainActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
		// An empty clipboard must give an empty string, not null.
		assertEquals("", ClipboardPlugin.PasteFromClipboard());
		ClipboardPlugin.CopyToClipboard("code 42");
		// Drains the main looper so any copy work posted there has run before the paste.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("code 42", ClipboardPlugin.PasteFromClipboard());
	}

	@Test
	public void advertisingIdIsLookedUpAgainOnResume() throws Exception {
		Class<?> device = com.solsatra.android.ANMP.GloftA9DM.GLUtils.Device.class;
		ActivityController<MainActivity> main = start();
		// StartGame.waitFor polls the condition for up to 5000 ms, because the id lookup finishes
		// later than start returns.
		assertTrue(StartGame.waitFor(() -> ReflectionHelpers.<Boolean>getStaticField(device, "googleAdIdKnown"), 5000));
		// Reset by hand so the next true can only come from a lookup made on resume.
		ReflectionHelpers.setStaticField(device, "googleAdIdKnown", false);
		main.pause().resume();
		assertTrue(StartGame.waitFor(() -> ReflectionHelpers.<Boolean>getStaticField(device, "googleAdIdKnown"), 5000));
		// The stored id must match what the advertising id client returns when asked directly.
		assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.instance).getId(), ReflectionHelpers.getStaticField(device, "googleAdId"));
	}

	@Test
	public void analyticsReportsStartStopTimingsAndEvents() {
		// Setup logs the start and the pause logs the stop.
		start().pause();
		assertTrue(analyticsLogged("activity start MainActivity"));
		assertTrue(analyticsLogged("activity stop MainActivity"));
		GoogleAnalyticsTracker.stopTimingTracking("Installer", 5000, "Never Started", GoogleAnalyticsConstants.Label.DOWNLOAD);
		// Stopping a timer that was never started must log nothing.
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().noneMatch(log -> log.msg.contains("Never Started")));
		GoogleAnalyticsTracker.startTimingTracking("Installer", 1000, "Total Download Time");
		GoogleAnalyticsTracker.stopTimingTracking("Installer", 5000, "Total Download Time", GoogleAnalyticsConstants.Label.DOWNLOAD);
		// utt is the stop time minus the start time, 5000 - 1000 = 4000; utl carries the DOWNLOAD
		// label's text.
		assertTrue(analyticsLogged("hit UA-00000000-1 {&t=timing, &utc=Installer, &utl=Download, &utt=4000, &utv=Total Download Time}"));
		Tracker.UnsupportedDeviceTracker();
		// Only the start of the hit is matched, so the parameters after the category are not
		// checked.
		assertTrue(analyticsLogged("hit UA-00000000-1 {&ea=Unsupported Device, &ec=Installer"));
	}

	@Test
	public void userAgentIsReadAtStartAndImmersiveModeHidesTheBars() {
		start();
		// Drains tasks posted at launch before the stored user agent is read.
		shadowOf(Looper.getMainLooper()).idle();
		String userAgent = ReflectionHelpers.getStaticField(com.solsatra.android.ANMP.GloftA9DM.iab.utils.Device.class, "userAgent");
		// Must equal the default agent reported by a fresh WebView.
		assertEquals(new WebView(RuntimeEnvironment.getApplication()).getSettings().getUserAgentString(), userAgent);
		GEFHelperActivity gef = Robolectric.buildActivity(GEFHelperActivity.class).create().get();
		gef.onWindowFocusChanged(true);
		// Gaining focus must set the sticky immersive flag on the decor view.
		assertTrue((gef.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
	}
}
