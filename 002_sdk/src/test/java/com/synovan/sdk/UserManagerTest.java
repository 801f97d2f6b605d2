/*
 * Checks UserManager's start-up against the bridges and Settings. Inject starts each switched-on
 * network and switches off any whose dex does not load or whose ids are empty, and IsDone reports
 * when that work is over. DisableSponsor switches off every network not yet initialized.
 * Host.start resets static state before each test, and the tests poll with Host.await because
 * Inject returns before its work ends.
 */
package com.synovan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start-up as the game runs it: Settings, Inject, IsDone, DisableSponsor. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest
{
	@Before
	public void setUp() throws Exception
	{
		Host.start();
	}

	/** The one slow test: no dex loads under Robolectric, so Inject waits about 29 s. */
	@Test
	public void injectSwitchesOffWhatDidNotLoadAndStartsTheRest() throws Exception
	{
		Settings.Appodeal_Work = true;
		Settings.Appodeal_AppId = "appodeal-key";
		Settings.ChartBoost_Work = true;
		Settings.ChartBoost_AppId = "cb-id";
		Settings.ChartBoost_Signature = "cb-signature";
		Settings.AppBrain_Work = true;
		Settings.Vungle_Work = true;
		Settings.Vungle_AppId = "vungle-id";
		Settings.Vungle_Interstitial = "VIDEO-1";

		UserManager.instance().Inject();
		// IsDone is false right after Inject returns, because the work goes on in the background.
		assertFalse(UserManager.instance().IsDone());
		Host.await("Appodeal", () -> Unity_appodeal.initialized);
		// Chartboost starts only some seconds after Appodeal is up.
		assertFalse(Unity_chartboost.initialized);
		Host.await("done", () -> UserManager.instance().IsDone());

		// After IsDone, Chartboost and AppBrain are up, and Chartboost logged exactly one start
		// with its app id, so it was not started twice.
		assertTrue(Unity_chartboost.initialized);
		assertTrue(Unity_appbrain.initialized);
		assertEquals(1, Host.logged("Chartboost", "started cb-id"));
		// Vungle's dex is not there, so its flag ends off and it stays uninitialized, while
		// Appodeal, Chartboost and AppBrain keep their flags.
		assertFalse("no vungle.dex: switched off", Settings.Vungle_Work);
		assertFalse(Unity_vungle.initialized);
		assertTrue(Settings.Appodeal_Work && Settings.ChartBoost_Work && Settings.AppBrain_Work);
	}

	@Test
	public void injectSwitchesOffEveryNetworkWithoutItsIdsAndLogsIt() throws Exception
	{
		// As if every dex had loaded, so that only the ids decide.
		Unity_admob.injected = Unity_vungle.injected = Unity_startapp.injected = Unity_adcolony.injected = true;
		Unity_unityads.injected = Unity_revmob.injected = Unity_appnext.injected = Unity_applovin.injected = true;
		Unity_fyber.injected = Unity_chartboost.injected = true;
		// Eleven networks are switched on; AppBrain is not, so it is neither checked nor counted
		// below.
		Settings.AdMob_Work = Settings.Vungle_Work = Settings.Applovin_Work = Settings.AdColony_Work = true;
		Settings.StartApp_Work = Settings.UnityAds_Work = Settings.RevMob_Work = Settings.Appnext_Work = true;
		Settings.Fyber_Work = Settings.Appodeal_Work = Settings.ChartBoost_Work = true;
		Settings.AdMob_AppId = Settings.Vungle_AppId = Settings.AdColony_AppId = "app-id";
		Settings.Fyber_AppId = Settings.ChartBoost_AppId = "app-id";
		// An empty string counts as missing, like null, so AdColony ends up with no usable zone.
		Settings.AdColony_Interstitial = "";

		UserManager.instance().Inject();
		Host.await("done", () -> UserManager.instance().IsDone());

		assertFalse(Settings.AdMob_Work || Settings.Vungle_Work || Settings.Applovin_Work || Settings.AdColony_Work);
		assertFalse(Settings.StartApp_Work || Settings.UnityAds_Work || Settings.RevMob_Work || Settings.Appnext_Work);
		assertFalse(Settings.Fyber_Work || Settings.Appodeal_Work || Settings.ChartBoost_Work);
		// Eleven switched-on networks give eleven lines: each one found with missing ids logs
		// once, and AdColony, with one zone empty and one null, counts as having none.
		assertEquals(11, Host.logged("MagnetSDK", "all placements is empty or null"));
		assertEquals(1, Host.logged("MagnetSDK", "AdColony all placements"));
	}

	@Test
	public void runsAsTheGameWithItsResources()
	{
		Context app = UserManager.getActivity().getApplicationContext();
		assertEquals("com.sybeno.lol", app.getPackageName());
		assertEquals("lol", app.getString(com.sybeno.lol.R.string.app_name));
		app.setTheme(com.sybeno.lol.R.style.UnityThemeSelector_Translucent);
		// The translucent Unity theme must set windowIsTranslucent to true; false is the default
		// passed in case the attribute is missing.
		assertTrue(app.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
	}

	@Test
	public void disableSponsorSwitchesOffWhatIsNotInitialized()
	{
		Settings.AdMob_Work = Settings.Vungle_Work = Settings.Applovin_Work = Settings.AppBrain_Work = true;
		Settings.AdColony_Work = Settings.StartApp_Work = Settings.UnityAds_Work = Settings.RevMob_Work = true;
		Settings.Appnext_Work = Settings.Fyber_Work = Settings.Appodeal_Work = Settings.ChartBoost_Work = true;
		// Only AdMob counts as initialized, so DisableSponsor must leave only its flag on.
		Unity_admob.initialized = true;

		UserManager.instance().DisableSponsor();

		assertTrue(Settings.AdMob_Work);
		assertFalse(Settings.Vungle_Work || Settings.Applovin_Work || Settings.AppBrain_Work || Settings.AdColony_Work);
		assertFalse(Settings.StartApp_Work || Settings.UnityAds_Work || Settings.RevMob_Work || Settings.Appnext_Work);
		assertFalse(Settings.Fyber_Work || Settings.Appodeal_Work || Settings.ChartBoost_Work);
		// After DisableSponsor the one network left on, AdMob, is initialized, and
		// CheckAllInitialized reports true.
		assertTrue(UserManager.instance().CheckAllInitialized());
	}

	/** AdMob, AdColony, AppLovin, AppBrain and Appnext have no ads of their own to call. */
	@Test
	public void initializationStartsEachSdkWithItsSettings() throws Exception
	{
		Settings.AdMob_AppId = "ca-app-pub-1~2";
		Settings.AdColony_AppId = "app-colony";
		Settings.AdColony_Rewarded = "zone-r";
		Settings.Applovin_AppId = "lovin-key";

		// Each Initialization starts its own thread, so all five run at once and the wait polls
		// their flags together.
		Unity_admob.Initialization();
		Unity_adcolony.Initialization();
		Unity_applovin.Initialization();
		Unity_appbrain.Initialization();
		Unity_appnext.Initialization();
		Host.await("init", () -> Unity_admob.initialized && Unity_adcolony.initialized
				&& Unity_applovin.initialized && Unity_appbrain.initialized && Unity_appnext.initialized);

		// Each log shows what the bridge passed on: AdMob's app id, AdColony's app id with only
		// the non-empty zone (Interstitial is null), AppLovin's key, and the package name from the
		// application context.
		assertEquals(1, Host.logged("AdMob", "initialized ca-app-pub-1~2"));
		assertEquals(1, Host.logged("AdColony", "configured app-colony with zones [zone-r]"));
		assertEquals(1, Host.logged("AppLovin", "initialized lovin-key"));
		assertEquals(1, Host.logged("AppBrain", "initialized for com.sybeno.lol"));
		assertEquals(1, Host.logged("Appnext", "initialized for com.sybeno.lol"));
	}
}
