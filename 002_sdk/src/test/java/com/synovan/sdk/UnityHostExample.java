/*
 * Runs a whole session as the game would and prints each step to stdout instead of asserting. It
 * fills Settings, calls Inject and waits for IsDone. Then, for every bridge in NETWORKS, it
 * restarts the bridge if Inject switched it off, waits for initialized, and for each format calls
 * Load, isReady and Show by name through reflection. A method name that no bridge has is not an
 * error: it is simply not called and prints null.
 */
package com.synovan.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * Plays the Unity game's part, and no more: fills Settings, runs Inject until IsDone, then calls
 * each bridge by name, as Unity does, and prints what it sees. Run it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	/** Each bridge, the Settings switch that turns it on, and its ad formats. */
	private static final String[][] NETWORKS = {
		{"Unity_appodeal", "Appodeal_Work", "I", "R", "B"},
		{"Unity_chartboost", "ChartBoost_Work", "I", "R"},
		{"Unity_fyber", "Fyber_Work", "I", "R"},
		{"Unity_revmob", "RevMob_Work", "I", "R", "V"},
		{"Unity_startapp", "StartApp_Work", "I", "R", "V"},
		{"Unity_unityads", "UnityAds_Work", "I", "R"},
		{"Unity_vungle", "Vungle_Work", "I", "R"},
		{"Unity_admob", "AdMob_Work"},
		{"Unity_adcolony", "AdColony_Work"},
		{"Unity_applovin", "Applovin_Work"},
		{"Unity_appbrain", "AppBrain_Work"},
		{"Unity_appnext", "Appnext_Work"},
	};

	/**
	 * Invokes every public method of the bridge with that name, with a null receiver and args as
	 * given, then idles the main looper. The last result wins, and a name that matches nothing
	 * returns null. invoke unboxes arguments, so 8 is passed on as an int for ShowB.
	 */
	private static Object call(String bridge, String method, Object... args) throws Exception
	{
		Object result = null;
		for (Method m : Class.forName("com.synovan.sdk." + bridge).getMethods())
			if (m.getName().equals(method)) result = m.invoke(null, args);
		Host.idle();
		return result;
	}

	@Test
	public void play() throws Exception
	{
		Activity activity = Host.start();
		// Robolectric's log lines go to stdout, so the SDK classes' messages appear among the >>
		// lines.
		ShadowLog.stream = System.out;
		Settings.AdMob_Work = Settings.Vungle_Work = Settings.Applovin_Work = Settings.AppBrain_Work = true;
		Settings.AdColony_Work = Settings.StartApp_Work = Settings.UnityAds_Work = Settings.RevMob_Work = true;
		Settings.Appnext_Work = Settings.Fyber_Work = Settings.Appodeal_Work = Settings.ChartBoost_Work = true;
		Settings.AdMob_AppId = "ca-app-pub-3940256099942544~3347511713";
		Settings.AdMob_Interstitial = "ca-app-pub-3940256099942544/1033173712";
		Settings.Vungle_AppId = "vungle-app";
		Settings.Vungle_Interstitial = "INTERSTITIAL-1";
		Settings.Vungle_Rewarded = "REWARDED-1";
		Settings.Applovin_AppId = "applovin-sdk-key";
		Settings.AdColony_AppId = "app-adcolony";
		Settings.AdColony_Interstitial = "zone-interstitial";
		Settings.StartApp_AppId = "startapp-app";
		Settings.UnityAds_AppId = "1234567";
		Settings.RevMob_AppId = "revmob-app";
		Settings.Appnext_Interstitial = "appnext-placement";
		Settings.Fyber_AppId = "fyber-app";
		Settings.Fyber_SecretToken = "fyber-token";
		Settings.Appodeal_AppId = "appodeal-key";
		Settings.ChartBoost_AppId = "chartboost-app";
		Settings.ChartBoost_Signature = "chartboost-signature";

		// Every isReady is printed before Inject, while no bridge is initialized, which shows what
		// a Unity call made too early sees.
		for (String[] network : NETWORKS)
			for (int f = 2; f < network.length; f++)
				System.out.println(">> " + network[0] + " before init: isReady" + network[f] + " " + call(network[0], "isReady" + network[f]));

		System.out.println(">> Inject, then waiting for IsDone");
		UserManager.instance().Inject();
		// IsDone is polled as the game polls it, failing after a minute.
		Host.await("IsDone", () -> UserManager.instance().IsDone());

		for (String[] network : NETWORKS)
		{
			String bridge = network[0];
			// A false flag means Inject switched the bridge off; no dex loads under Robolectric,
			// so the flag is set back and Initialization is called directly to still exercise the
			// bridge.
			if (!Settings.class.getField(network[1]).getBoolean(null))
			{
				System.out.println(">> " + bridge + " was switched off: no dex loads under Robolectric; starting it again");
				Settings.class.getField(network[1]).setBoolean(null, true);
				call(bridge, "Initialization");
			}
			Class<?> type = Class.forName("com.synovan.sdk." + bridge);
			// The lambda reads the public static Boolean initialized by reflection, and the cast
			// lets await poll it.
			Host.await(bridge, () -> (Boolean) type.getField("initialized").get(null));
			System.out.println(">> " + bridge + " initialized");
			// Formats start at index 2, so entries with two elements, such as Unity_admob, only
			// initialize.
			for (int f = 2; f < network.length; f++)
			{
				String format = network[f];
				call(bridge, "Load" + format);
				System.out.println(">> " + bridge + " Load" + format + ": isReady" + format + " " + call(bridge, "isReady" + format));
				// Banners have no plain Show: ShowB takes a position, 8 here, and is followed by
				// HideB, with isShowedB printed after each.
				if (format.equals("B"))
				{
					call(bridge, "ShowB", 8);
					System.out.println(">> " + bridge + " ShowB(8): isShowedB " + call(bridge, "isShowedB"));
					call(bridge, "HideB");
					System.out.println(">> " + bridge + " HideB: isShowedB " + call(bridge, "isShowedB"));
					continue;
				}
				call(bridge, "Show" + format);
				// A network that shows by starting an activity has its action and format extra
				// printed; null means the show started no activity.
				Intent started = shadowOf(activity).getNextStartedActivity();
				System.out.println(">> " + bridge + " Show" + format + (started == null ? "" : ": started " + started.getAction() + " " + started.getStringExtra("format"))
						+ ", then isReady" + format + " " + call(bridge, "isReady" + format));
			}
		}
	}
}
