/*
 * Exercises the IronSource wrapper under Robolectric. Before each test MainActivity is set up and
 * Configure("key") is called, and setup checks the single notification that call sends. The tests
 * cover banner load, show, move and hide, and rewarded-video shows and their capping. They also
 * cover a show that fails inside the SDK, the offerwall, and whether VungleAds configures without
 * an activity. Results are read from notifications through AdMobTest.events() and from messages
 * logged under the tag IronSource.
 */
package com.solsatra.adsmanager;

import static com.solsatra.adsmanager.AdMobTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solsatra.android.ANMP.GloftA9DM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceTest {
	/**
	 * The banner's view, layout and frame are static and survive between tests, so they are nulled
	 * before the activity is built.
	 */
	@Before
	public void start() {
		BannerIronSource.bannerAdView = null;
		BannerIronSource.bannerLayout = null;
		BannerIronSource.bannerFrame = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		events();
		IronSourceAds.Configure("key");
		assertEquals(List.of("IronSourceNotifyEvent[0, , 11, 0, 0, , ]"), events());
	}

	/**
	 * Matches a whole log message exactly, not a prefix.
	 */
	static boolean logged(String message) {
		return ShadowLog.getLogsForTag("IronSource").stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void bannerLoadsShowsMovesAndHidesAndACappedPlacementGivesTheError() {
		// A show before any load yields code 2, with an empty id and placement.
		BannerIronSource.ShowBanner("b1", "menu");
		assertEquals(List.of("IronSourceNotifyEvent[0, , 2, 0, 0, , ]"), events());
		BannerIronSource.LoadBanner("b1", "menu");
		assertEquals(List.of("IronSourceNotifyEvent[0, b1, 5, 0, 0, , menu]", "IronSourceNotifyEvent[0, , 0, 0, 0, , ]"), events());
		View banner = BannerIronSource.bannerAdView;
		// ChangeBanner(7, 8, 2) followed by a show leaves the banner visible with a top margin of
		// 8, inside a bannerLayout attached to the main layout.
		BannerIronSource.ChangeBanner(7, 8, 2);
		BannerIronSource.ShowBanner("b1", "menu");
		events();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(8, ((android.widget.FrameLayout.LayoutParams) banner.getLayoutParams()).topMargin);
		assertSame(AdsManager.mainLayout, BannerIronSource.bannerLayout.getParent());
		// Hiding sends code 4 and sets the view to GONE rather than detaching it.
		BannerIronSource.HideBanner();
		assertEquals(List.of("IronSourceNotifyEvent[0, , 4, 0, 0, , ]"), events());
		assertEquals(View.GONE, banner.getVisibility());
		// A reload takes the hidden banner's place in the frame.
		BannerIronSource.LoadBanner("b2", "menu");
		events();
		assertEquals(1, BannerIronSource.bannerFrame.getChildCount());
		assertNull(banner.getParent());

		// With the view reference cleared, a further load of b1 reports code 2 and leaves the view
		// null.
		BannerIronSource.bannerAdView = null;
		BannerIronSource.LoadBanner("b1", "menu");
		assertEquals(List.of("IronSourceNotifyEvent[0, , 2, 0, 0, , ]"), events());
		assertNull(BannerIronSource.bannerAdView);
	}

	@Test
	public void rewardedVideoShowsRewardsAndFinishesThenTheUsedPlacementIsCapped() {
		// The custom id set here appears in the reward log line as the user, followed by the
		// placement and the extra argument joined with bars.
		IncentivizedIronSource.SetCustomID("u1");
		assertTrue(IncentivizedIronSource.CheckIncentivizedAdAvailable("r1"));
		// A single show produces four notifications in the order 5, 1, 4, 6, each carrying id r1
		// and placement shop.
		IncentivizedIronSource.ShowIncentivized("r1", "shop", "x");
		assertEquals(List.of("IronSourceNotifyEvent[3, r1, 5, 0, 0, , shop]", "IronSourceNotifyEvent[3, r1, 1, 0, 0, , shop]",
				"IronSourceNotifyEvent[3, r1, 4, 0, 0, , shop]", "IronSourceNotifyEvent[3, r1, 6, 0, 0, , shop]"), events());
		assertTrue(logged("Rewarded video r1 for user u1|shop|x"));
		// After one show r1 is no longer available. A second show then reports internal error
		// 11111 before the code-2 notification.
		assertFalse(IncentivizedIronSource.CheckIncentivizedAdAvailable("r1"));
		IncentivizedIronSource.ShowIncentivized("r1", "shop", "x");
		assertEquals(List.of("IronSource.ReportInternalError[3, 11111]", "IronSourceNotifyEvent[3, r1, 2, 0, 0, , shop]"), events());
	}

	@Test
	public void aShowThatFailsInTheSdkGivesTheErrorEvent() {
		// A second show asked before the first one plays finds no video left in the SDK.
		IncentivizedIronSource.ShowIncentivized("r3", "shop", "x");
		IncentivizedIronSource.ShowIncentivized("r4", "shop", "x");
		// Only the last two calls are checked, because the first show's own notifications come
		// before them.
		List<String> calls = events();
		assertEquals(List.of("IronSource.ReportInternalError[3, 509]", "IronSourceNotifyEvent[3, r4, 2, 0, 0, , shop]"),
				calls.subList(calls.size() - 2, calls.size()));
	}

	@Test
	public void offerwallShowReachesTheSdkWithItsPlacement() {
		// The offerwall call is checked only through the log line that names its placement.
		OfferwallIronSource.ShowOfferwall("wall");
		events();
		assertTrue(logged("Offerwall shown for placement wall"));
	}

	@Test
	public void vungleIsSetUpOnlyWithAnActivity() {
		// With no activity, Configure logs an error under VungleAds.java and leaves vunglePub
		// null. Once a new activity is set up, the same call creates the publisher and the
		// listener, stores the placement and yields code 11. An empty app id yields code 12.
		VungleAds.vunglePub = null;
		AdsManager.mainActivity = null;
		VungleAds.Configure("app", new String[] { "p1" }, "p1");
		events();
		assertNull(VungleAds.vunglePub);
		assertTrue(ShadowLog.getLogsForTag("VungleAds.java").stream().anyMatch(log -> log.type == android.util.Log.ERROR));

		Robolectric.buildActivity(MainActivity.class).setup();
		events();
		VungleAds.Configure("app", new String[] { "p1" }, "p1");
		assertEquals(List.of("VungleNotifyEvent[0, 11, 0, ]"), events());
		assertNotNull(VungleAds.vunglePub);
		assertNotNull(VungleAds.eventListener);
		assertEquals("p1", VungleAds.placement);
		VungleAds.Configure("", new String[] { "p1" }, "p1");
		assertEquals(List.of("VungleNotifyEvent[0, 12, 0, ]"), events());
	}
}
