/*
 * Checks the FAN wrapper under Robolectric: its banner, interstitial, native and rewarded-video
 * calls, and the notifications each one sends. It also covers how rewarded ads are cached, rotated
 * between two placements, expired, and throttled after repeated failed loads. Setup clears the
 * static ad state and the failure counter, builds MainActivity, configures without test mode and
 * discards the notifications so far. Recorded calls are read through AdMobTest.events().
 */
package com.solsatra.adsmanager;

import static com.solsatra.adsmanager.AdMobTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.internal.util.AdInternalSettings;
import com.solsatra.android.ANMP.GloftA9DM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FANTest {
	@Before
	public void start() {
		BannerFAN.adView = null;
		InterstitialFAN.interstitialAd = null;
		FAN.ResetFailedLoadsCounter();
		Robolectric.buildActivity(MainActivity.class).setup();
		FAN.Configure(false);
		events();
	}

	@Test
	public void configureSwitchesTestModeOnWhenAsked() {
		FAN.Configure(true);
		assertEquals(List.of("FanNotifyEvent[0, 11, 0, ]"), events());
		// Configure(true) must turn on the SDK's test mode, which is read back through
		// AdInternalSettings.
		assertTrue(AdInternalSettings.isTestMode());
	}

	@Test
	public void bannerInterstitialAndNativeLoadShowChangeAndHide() {
		// A load's first notification carries the placement name in its last field, and the
		// success that follows carries none.
		FAN.LoadBanner("b1", "menu");
		assertEquals(List.of("FanNotifyEvent[0, 5, 0, menu]", "FanNotifyEvent[0, 0, 0, ]"), events());
		FAN.ShowBanner(1, 2, 0);
		// ChangeBanner after ShowBanner adds no notification and sets the top margin to its second
		// argument, 4.
		FAN.ChangeBanner(3, 4, 0);
		assertEquals(List.of("FanNotifyEvent[0, 1, 0, ]"), events());
		assertSame(AdsManager.mainLayout, BannerFAN.adView.getParent());
		assertEquals(4, ((android.widget.FrameLayout.LayoutParams) BannerFAN.adView.getLayoutParams()).topMargin);
		FAN.HideBanner();
		events();
		assertNull(BannerFAN.adView.getParent());

		FAN.LoadInterstitial("i1", "menu");
		events();
		FAN.ShowInterstitial();
		assertEquals(List.of("FanNotifyEvent[1, 1, 0, ]", "FanNotifyEvent[1, 4, 0, ]"), events());

		FAN.LoadNative("n1", "shop");
		assertEquals(List.of("FanNotifyEvent[2, 5, 0, shop]", "FanNotifyEvent[2, 0, 0, shop]"), events());
		FAN.ShowNative(0, 0, 4, 0, "n1", "shop");
		assertEquals(List.of("FanNotifyEvent[2, 1, 0, shop]"), events());
		assertEquals("Ad n1", NativeFAN.nativeView.getText().toString());
		FAN.HideNative();
		events();
		// HideNative drops the native view reference altogether, whereas the hidden banner only
		// leaves its parent.
		assertNull(NativeFAN.nativeView);

		// A load with an empty placement id fails with internal error 2001. A show after it then
		// yields code 2, even though a banner was loaded earlier.
		FAN.LoadBanner("", "menu");
		assertEquals(List.of("FanNotifyEvent[0, 5, 0, menu]", "FanNotifyEvent[0, 2, 0, ]", "FAN.ReportInternalError[0, 2001]"), events());
		FAN.ShowBanner(0, 0, 0);
		assertEquals(List.of("FanNotifyEvent[0, 2, 0, ]"), events());
	}

	@Test
	public void rewardedVideoLoadsShowsRewardsAndFinishes() {
		// A show for an id that was never loaded yields code 2 with an empty last field.
		FAN.ShowIncentivized("never");
		assertEquals(List.of("FanNotifyEvent[3, 2, 0, ]"), events());
		FAN.LoadIncentivized("p1", "id1", "shop", "");
		assertEquals(List.of("FanNotifyEvent[3, 5, 0, id1]", "FanNotifyEvent[3, 0, 0, id1]"), events());
		assertTrue(FAN.CheckAdAvailable(3, "shop", "id1"));
		// A second load while the ad is still ready answers 0 first and then 5. After the ad is
		// shown it no longer counts as available.
		FAN.LoadIncentivized("p1", "id1", "shop", "");
		assertEquals(List.of("FanNotifyEvent[3, 0, 0, id1]", "FanNotifyEvent[3, 5, 0, id1]"), events());
		FAN.ShowIncentivized("id1");
		assertEquals(List.of("FanNotifyEvent[3, 1, 0, id1]", "FanNotifyEvent[3, 6, 0, id1]", "FanNotifyEvent[3, 4, 0, id1]"), events());
		assertFalse(FAN.CheckAdAvailable(3, "shop", "id1"));
	}

	@Test
	public void twoPlacementsRotateAndACachedAdExpiresAfterAnHour() {
		FAN.LoadIncentivized("p1", "id2", "shop", "p2");
		events();
		IncentivizedFANAd ad = FAN.incentivizedAds.get("id2");
		FAN.ShowIncentivized("id2");
		events();
		// The impression preloaded the second placement, which the next load takes at once.
		assertTrue(ad.placements[1].IsAdUsable());
		FAN.LoadIncentivized("p1", "id2", "shop", "p2");
		assertEquals(List.of("FanNotifyEvent[3, 0, 0, id2]", "FanNotifyEvent[3, 5, 0, id2]"), events());
		assertSame(ad.placements[1], ad.currentAd);
		// Moving the load time back 61 minutes takes it past one hour, so the cached ad stops
		// counting as available.
		ad.placements[1].m_loadingTime -= 61 * 60 * 1000;
		assertFalse(FAN.CheckAdAvailable(3, "shop", "id2"));
	}

	@Test
	public void twentiethFailedLoadSleepsAnHourAndOneSuccessClearsTheCount() {
		// Nineteen failures stay under the limit, and one success resets the count to 0. Twenty
		// failures in a row set sleepUntilTime about an hour ahead; the 3,500,000 ms bound leaves
		// 100 s of slack for the loop. A load during that time gives code 10 and caches nothing.
		for (int i = 0; i < 19; i++) {
			FAN.LoadIncentivized("", "bad", "shop", "");
			events();
		}
		assertEquals(19, FAN.failedLoadsCount);
		FAN.LoadIncentivized("p1", "good", "shop", "");
		events();
		assertEquals(0, FAN.failedLoadsCount);
		for (int i = 0; i < 20; i++) {
			FAN.LoadIncentivized("", "bad", "shop", "");
			events();
		}
		assertTrue(FAN.sleepUntilTime > System.currentTimeMillis() + 3500000);
		FAN.LoadIncentivized("p1", "good2", "shop", "");
		assertEquals(List.of("FanNotifyEvent[3, 10, 0, good2]"), events());
		assertFalse(FAN.incentivizedAds.containsKey("good2"));
	}
}
