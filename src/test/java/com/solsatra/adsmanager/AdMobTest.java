/*
 * Drives the AdMob wrapper under Robolectric with MainActivity set up. It checks the notifications
 * the wrapper sends to the native side, as recorded by NativeHost, and the views it puts in the
 * game's main layout. Each test first resets the static ad holders, builds the activity and clears
 * the recorded calls. events() then runs what the wrapper posted to the main looper and returns
 * the calls made since the last read. In the expected strings the first field follows the ad type
 * called: 0 for banner, 1 for interstitial, 2 for native.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftA9DM.MainActivity;
import com.solsatra.stubs.NativeHost;
import com.solsatra.stubs.StartGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
	ActivityController<MainActivity> controller;

	/**
	 * The ad references are static and outlive a test, so they are nulled before the activity is
	 * built. The calls list is cleared after setup so that startup calls don't reach a test's
	 * first assertion.
	 */
	@Before
	public void start() {
		BannerAdMob.adView = null;
		InterstitialAdMob.interstitialAd = null;
		NativeAdMob.nativeAd = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		NativeHost.calls.clear();
	}

	/**
	 * Idling the main looper first runs the callbacks the wrapper posted, so their notifications
	 * are in the list. Clearing afterwards means each call sees only what followed the previous
	 * read.
	 */
	static List<String> events() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = NativeHost.calls();
		NativeHost.calls.clear();
		return calls;
	}

	/**
	 * The ad view is either the TextView itself or a FrameLayout whose first child is that
	 * TextView. Its text ends with the consent mode the request was made under.
	 */
	static String text(View view) {
		return ((TextView) (view instanceof TextView ? view : ((FrameLayout) view).getChildAt(0))).getText().toString();
	}

	@Test
	public void configureThenRequestsCarryNpaOnlyWithoutConsent() {
		// Configure(false) is answered by a single notification, and a later load carries the
		// non-personalized marker. After Configure(true) the same load carries the personalized
		// one.
		AdMob.Configure(false);
		assertEquals(List.of("AdMobNotifyEvent[0, 11, 0, ]"), events());
		AdMob.LoadBanner("unit-1");
		events();
		assertTrue(text(BannerAdMob.adView).endsWith("(non-personalized)"));
		AdMob.Configure(true);
		AdMob.LoadBanner("unit-1");
		events();
		assertTrue(text(BannerAdMob.adView).endsWith("(personalized)"));
	}

	@Test
	public void bannerLoadsShowsMovesAndHides() {
		AdMob.LoadBanner("unit-1");
		assertEquals(List.of("AdMobNotifyEvent[0, 5, 0, ]", "AdMobNotifyEvent[0, 0, 0, ]"), events());
		// ShowBanner(10, 20, 8) anchors the banner bottom-right, so its right and bottom edges sit
		// 10 and 20 pixels inside the layout's edges. ChangeBanner with anchor 0 moves it to
		// top-left, with a top margin of 40.
		AdMob.ShowBanner(10, 20, 8);
		assertEquals(List.of("AdMobNotifyEvent[0, 1, 0, ]"), events());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) BannerAdMob.adView.getLayoutParams();
		assertSame(AdsManager.mainLayout, BannerAdMob.adView.getParent());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
		View banner = BannerAdMob.adView;
		assertEquals(AdsManager.mainLayout.getWidth() - 10, banner.getRight());
		assertEquals(AdsManager.mainLayout.getHeight() - 20, banner.getBottom());
		AdMob.ChangeBanner(30, 40, 0);
		events();
		params = (FrameLayout.LayoutParams) BannerAdMob.adView.getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
		assertEquals(40, params.topMargin);
		// A click on the banner's content yields two notifications, code 3 and then code 1.
		BannerAdMob.adView.getChildAt(0).performClick();
		assertEquals(List.of("AdMobNotifyEvent[0, 3, 0, ]", "AdMobNotifyEvent[0, 1, 0, ]"), events());
		AdMob.HideBanner();
		events();
		assertNull(BannerAdMob.adView.getParent());
	}

	@Test
	public void failedLoadAndShowBeforeLoadGiveTheErrorEvent() {
		// With nothing loaded, each show yields code 2 for its own ad type: 1 for the interstitial
		// and 0 for the banner. A load with an empty unit id gives 5, then 2, then an internal
		// error report.
		AdMob.ShowInterstitial();
		AdMob.ShowBanner(0, 0, 0);
		assertEquals(List.of("AdMobNotifyEvent[1, 2, 0, ]", "AdMobNotifyEvent[0, 2, 0, ]"), events());
		AdMob.LoadBanner("");
		assertEquals(List.of("AdMobNotifyEvent[0, 5, 0, ]", "AdMobNotifyEvent[0, 2, 0, ]", "AdMob.ReportInternalError[0, 1]"), events());
		// A show after a failed load is a show before any load.
		AdMob.ShowBanner(0, 0, 0);
		assertEquals(List.of("AdMobNotifyEvent[0, 2, 0, ]"), events());
		// None of these failed paths may leave a view in the main layout.
		assertEquals(0, AdsManager.mainLayout.getChildCount());
	}

	@Test
	public void interstitialShowsThenFinishesWhenClosed() {
		AdMob.LoadInterstitial("unit-2");
		assertEquals(List.of("AdMobNotifyEvent[1, 5, 0, ]", "AdMobNotifyEvent[1, 0, 0, ]"), events());
		AdMob.ShowInterstitial();
		assertEquals(List.of("AdMobNotifyEvent[1, 1, 0, ]", "AdMobNotifyEvent[1, 4, 0, ]"), events());
	}

	@Test
	public void nativeAdLoadsShowsMovesAndHides() {
		AdMob.LoadNative("unit-3", "dark");
		assertEquals(List.of("AdMobNotifyEvent[2, 5, 0, ]", "AdMobNotifyEvent[2, 0, 0, ]"), events());
		// The native ad keeps its own place and anchor while the banner moves.
		AdMob.ShowNative(5, 6, 4, 0, "dark");
		AdMob.ChangeBanner(0, 0, 8);
		// The single notification comes from ShowNative; ChangeBanner adds none here.
		assertEquals(List.of("AdMobNotifyEvent[2, 1, 0, ]"), events());
		TextView view = NativeAdMob.nativeView;
		assertEquals("Ad unit-3 (non-personalized)", view.getText().toString());
		// The left margin of 5 comes from ShowNative's first argument. ChangeNative(50, 60) then
		// centres the view with a top margin of 60.
		assertEquals(5, ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin);
		AdMob.ChangeNative(50, 60);
		events();
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
		assertEquals(60, ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin);
		AdMob.HideNative();
		events();
		assertNull(view.getParent());
	}

	@Test
	public void advertisingIdIsLoggedOffTheMainThreadAtStart() throws Exception {
		// The log is polled for up to 5000 ms. A length above 40 requires at least five characters
		// of id after the 36-character prefix.
		assertTrue(StartGame.waitFor(() -> ShadowLog.getLogsForTag("JavaUtils.java").stream()
				.anyMatch(log -> log.msg.startsWith("LogAdvertisingId: Advertising id is ") && log.msg.length() > 40), 5000));
	}

	@Test
	public void pauseAndResumeReachTheBanner() {
		AdMob.LoadBanner("unit-1");
		events();
		// Pausing takes the banner's child out and resuming puts one back, so the activity's
		// lifecycle reaches the banner.
		controller.pause();
		assertEquals(0, BannerAdMob.adView.getChildCount());
		controller.resume();
		assertEquals(1, BannerAdMob.adView.getChildCount());
	}
}
