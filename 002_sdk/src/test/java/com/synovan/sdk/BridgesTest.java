/*
 * Drives each network bridge the way Unity calls it, through Initialization, Load, isReady and
 * Show, and checks the outcome through the SDK classes' log lines and the activities they start.
 * Host.start resets all static state before each test, so settings and flags from one test never
 * reach the next. Initialization runs on its own thread, so tests wait on the initialized flag
 * with Host.await. Host.idle drains the main looper after loads and shows and before each check.
 */
package com.synovan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each network's ads as Unity calls them: init, Load, isReady, Show. */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest
{
	private Activity activity;

	@Before
	public void setUp() throws Exception
	{
		activity = Host.start();
	}

	/**
	 * Turns Appodeal on with a key and waits until its Initialization thread sets initialized;
	 * Host.await fails the test after a minute.
	 */
	private static void startAppodeal() throws Exception
	{
		Settings.Appodeal_Work = true;
		Settings.Appodeal_AppId = "appodeal-key";
		Unity_appodeal.Initialization();
		Host.await("Appodeal", () -> Unity_appodeal.initialized);
	}

	@Test
	public void appodealShowsItsAutoCachedAds() throws Exception
	{
		Settings.Appodeal_Work = true;
		// Nothing is loaded before initialization, so isReadyI is false even with Appodeal
		// switched on.
		assertFalse(Unity_appodeal.isReadyI());
		startAppodeal();
		// All three formats are ready at once with no Load call, because they are auto-cached and
		// initialize already marks them loaded.
		assertTrue(Unity_appodeal.isReadyI() && Unity_appodeal.isReadyR() && Unity_appodeal.isReadyB());

		Unity_appodeal.ShowI();
		Unity_appodeal.ShowR();
		Host.idle();

		// 3 and 128 are the interstitial and rewarded type masks that Appodeal logs on show.
		assertEquals(1, Host.logged("Appodeal", "shown 3"));
		assertEquals(1, Host.logged("Appodeal", "shown 128"));
		// An auto-cached type stays loaded after a show, because show clears only types that are
		// not auto-cached.
		assertTrue("auto-cached again", Unity_appodeal.isReadyI() && Unity_appodeal.isReadyR());
	}

	@Test
	public void appodealBannerKeepsItsPositionOrFallsBackAndHides() throws Exception
	{
		startAppodeal();
		// The banner is loaded but has not been shown yet, so isShowedB starts false.
		assertFalse(Unity_appodeal.isShowedB());

		// 16 is the top position; show maps any position bit to banner type 4 before checking that
		// it is loaded.
		Unity_appodeal.ShowB(16);
		Host.idle();
		assertTrue(Unity_appodeal.isShowedB());
		Unity_appodeal.HideB();
		Host.idle();
		assertFalse(Unity_appodeal.isShowedB());
		// 5 is not one of the positions the bridge keeps, so the count below expects show with a
		// plain 4; a logged "shown 5" would leave "shown 4" at zero.
		Unity_appodeal.ShowB(5);
		Host.idle();

		assertEquals(1, Host.logged("Appodeal", "shown 16"));
		// HideB hides banner type 4, not the position 16 it was shown at.
		assertEquals(1, Host.logged("Appodeal", "hidden 4"));
		assertEquals(1, Host.logged("Appodeal", "shown 4"));
	}

	@Test
	public void nothingIsReadyOrShownWhileItsNetworkIsOff() throws Exception
	{
		startAppodeal();
		Settings.UnityAds_Work = true;
		Settings.UnityAds_AppId = "1234567";
		Unity_unityads.Initialization();
		Host.await("Unity Ads", () -> Unity_unityads.initialized);

		// Turning the flags off after a successful start must be enough: both bridges then report
		// nothing ready and show nothing, although their SDKs are still initialized.
		Settings.Appodeal_Work = Settings.UnityAds_Work = false;
		Unity_appodeal.ShowI();
		Unity_appodeal.ShowB(4);
		Unity_unityads.ShowR();
		Host.idle();

		assertFalse(Unity_appodeal.isReadyI() || Unity_appodeal.isReadyR() || Unity_appodeal.isReadyB());
		assertFalse(Unity_unityads.isReadyI() || Unity_unityads.isReadyR());
		// Both tags' "shown" lines are added together, so zero proves that neither SDK's show was
		// reached.
		assertEquals(0, Host.logged("Appodeal", "shown") + Host.logged("UnityAds", "shown"));
	}

	@Test
	public void chartboostCachesAndShowsTheDefaultLocation() throws Exception
	{
		Settings.ChartBoost_Work = true;
		Settings.ChartBoost_AppId = "cb-id";
		Settings.ChartBoost_Signature = "cb-signature";
		// A load before Initialization must leave Chartboost not ready.
		Unity_chartboost.LoadI();
		Host.idle();
		assertFalse("not started yet", Unity_chartboost.isReadyI());
		Unity_chartboost.Initialization();
		Host.await("Chartboost", () -> Unity_chartboost.initialized);

		Unity_chartboost.LoadI();
		Unity_chartboost.LoadR();
		Host.idle();
		assertTrue(Unity_chartboost.isReadyI() && Unity_chartboost.isReadyR());
		Unity_chartboost.ShowI();
		Unity_chartboost.ShowR();
		Host.idle();

		assertEquals(1, Host.logged("Chartboost", "shown interstitial Default"));
		assertEquals(1, Host.logged("Chartboost", "shown rewarded video Default"));
		// The MagnetSDK line is the bridge's own log, so this checks that the display callback for
		// location Default reached the bridge.
		assertEquals(1, Host.logged("MagnetSDK", "didDisplayInterstitial Default"));
	}

	@Test
	public void fyberStartsEachLoadedAdOnce() throws Exception
	{
		Settings.Fyber_Work = true;
		Settings.Fyber_AppId = "fyber-app";
		Settings.Fyber_SecretToken = "fyber-token";
		Unity_fyber.LoadI();
		Host.idle();
		assertFalse(Unity_fyber.isReadyI());
		// A load before start is reported once as an SDK_NOT_STARTED request error.
		assertEquals(1, Host.logged("MagnetSDK", "onRequestError SDK_NOT_STARTED"));
		Unity_fyber.Initialization();
		Host.await("Fyber", () -> Unity_fyber.initialized);

		Unity_fyber.LoadI();
		Unity_fyber.LoadR();
		Host.idle();
		assertTrue(Unity_fyber.isReadyI() && Unity_fyber.isReadyR());
		Unity_fyber.ShowI();
		Host.idle();
		// Fyber shows by starting an activity, and the format extra in the intent tells the two
		// shows apart.
		assertEquals("INTERSTITIAL", shadowOf(activity).getNextStartedActivity().getStringExtra("format"));
		Unity_fyber.ShowR();
		Unity_fyber.ShowI();
		Host.idle();
		assertEquals("REWARDED_VIDEO", shadowOf(activity).getNextStartedActivity().getStringExtra("format"));
		// The ShowI repeated after the interstitial was used started no activity, so only the
		// rewarded intent was queued.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(Unity_fyber.isReadyI() || Unity_fyber.isReadyR());
	}

	@Test
	public void revmobShowsEachFormatOncePerLoad() throws Exception
	{
		Settings.RevMob_Work = true;
		Settings.RevMob_AppId = "revmob-app";
		Unity_revmob.LoadI();
		Host.idle();
		assertFalse(Unity_revmob.isReadyI());
		assertEquals(1, Host.logged("MagnetSDK", "onRevMobAdNotReceived"));
		Unity_revmob.Initialization();
		Host.await("RevMob", () -> Unity_revmob.initialized);

		Unity_revmob.LoadI();
		Unity_revmob.LoadR();
		Unity_revmob.LoadV();
		Host.idle();
		assertTrue(Unity_revmob.isReadyI() && Unity_revmob.isReadyR() && Unity_revmob.isReadyV());
		// Each format is shown twice, but only the first show after a load may reach the SDK, as
		// the counts of 1 below check.
		for (int i = 0; i < 2; i++)
		{
			Unity_revmob.ShowI();
			Unity_revmob.ShowR();
			Unity_revmob.ShowV();
		}
		Host.idle();

		assertEquals(1, Host.logged("RevMob", "shown interstitial"));
		assertEquals(1, Host.logged("RevMob", "shown rewarded video"));
		assertEquals(1, Host.logged("RevMob", "shown video"));
		assertFalse(Unity_revmob.isReadyI() || Unity_revmob.isReadyR() || Unity_revmob.isReadyV());
	}

	@Test
	public void startappShowsEachFormatOncePerLoad() throws Exception
	{
		Settings.StartApp_Work = true;
		Settings.StartApp_AppId = "startapp-app";
		Unity_startapp.LoadV();
		Host.idle();
		assertFalse("not initialized yet", Unity_startapp.isReadyV());
		Unity_startapp.Initialization();
		Host.await("StartApp", () -> Unity_startapp.initialized);

		Unity_startapp.LoadI();
		Unity_startapp.LoadR();
		Unity_startapp.LoadV();
		Host.idle();
		assertTrue(Unity_startapp.isReadyI() && Unity_startapp.isReadyR() && Unity_startapp.isReadyV());
		// As with RevMob, the second round of shows must find every format used up.
		for (int i = 0; i < 2; i++)
		{
			Unity_startapp.ShowI();
			Unity_startapp.ShowR();
			Unity_startapp.ShowV();
		}
		Host.idle();

		assertEquals(1, Host.logged("StartApp", "shown FULLPAGE"));
		assertEquals(1, Host.logged("StartApp", "shown REWARDED_VIDEO"));
		assertEquals(1, Host.logged("StartApp", "shown VIDEO"));
		assertFalse(Unity_startapp.isReadyI() || Unity_startapp.isReadyR() || Unity_startapp.isReadyV());
	}

	@Test
	public void unityAdsShowsBothPlacementsOnceInitialized() throws Exception
	{
		Settings.UnityAds_Work = true;
		Settings.UnityAds_AppId = "1234567";
		// Unity Ads gets no Load call here: isReady turns true on initialization alone.
		assertFalse(Unity_unityads.isReadyI());
		Unity_unityads.Initialization();
		Host.await("Unity Ads", () -> Unity_unityads.initialized);

		assertTrue(Unity_unityads.isReadyI() && Unity_unityads.isReadyR());
		Unity_unityads.ShowI();
		Unity_unityads.ShowR();
		Host.idle();

		// video and rewardedVideo are the placement names logged for the interstitial and rewarded
		// shows.
		assertEquals(1, Host.logged("UnityAds", "shown video"));
		assertEquals(1, Host.logged("UnityAds", "shown rewardedVideo"));
	}

	@Test
	public void vunglePlaysEachLoadOnceAndAnEmptyPlacementIsOff() throws Exception
	{
		Settings.Vungle_Work = true;
		Settings.Vungle_AppId = "vungle-app";
		Settings.Vungle_Interstitial = "INTER-1";
		Settings.Vungle_Rewarded = "REWARD-1";
		Unity_vungle.Initialization();
		Host.await("Vungle", () -> Unity_vungle.initialized);

		Unity_vungle.LoadI();
		Unity_vungle.LoadR();
		Host.idle();
		assertTrue(Unity_vungle.isReadyI() && Unity_vungle.isReadyR());
		Unity_vungle.ShowI();
		// The repeated ShowI must not play again, because the first show used up the load.
		Unity_vungle.ShowI();
		Unity_vungle.ShowR();
		Host.idle();
		assertEquals(1, Host.logged("Vungle", "played INTER-1"));
		assertEquals(1, Host.logged("Vungle", "played REWARD-1"));
		assertFalse(Unity_vungle.isReadyI() || Unity_vungle.isReadyR());

		Unity_vungle.LoadR();
		Host.idle();
		// The rewarded placement is emptied after a load, so ShowR plays nothing and isReadyR
		// turns false; an empty placement counts as off.
		Settings.Vungle_Rewarded = "";
		Unity_vungle.ShowR();
		Host.idle();
		assertFalse(Unity_vungle.isReadyR());
		// Two plays in all, INTER-1 and REWARD-1 from the first round, and none from the emptied
		// placement.
		assertEquals(2, Host.logged("Vungle", "played"));
	}
}
