/*
 * Test helpers that reset global state, open a Robolectric activity as
 * UnityPlayer.currentActivity, drain the main looper, poll a condition and count log lines. start
 * must run before each test. The bridges, Settings, UserManager and the SDK classes listed in
 * STATEFUL keep everything in static fields, which would otherwise carry over from test to test.
 */
package com.synovan.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.chartboost.sdk.Chartboost;
import com.fyber.Fyber;
import com.revmob.unity.UnityRevMob;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.VunglePub;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.concurrent.Callable;

/** Plays the Unity engine's part for the tests and the example: its activity and its waits. */
final class Host
{
	/**
	 * start resets the static fields of every class listed here; a class left out keeps its values
	 * between tests.
	 */
	private static final Class<?>[] STATEFUL = {
		Settings.class, UserManager.class, Unity_admob.class, Unity_adcolony.class, Unity_applovin.class,
		Unity_appbrain.class, Unity_appnext.class, Unity_appodeal.class, Unity_chartboost.class,
		Unity_fyber.class, Unity_revmob.class, Unity_startapp.class, Unity_unityads.class, Unity_vungle.class,
		Appodeal.class, Chartboost.class, Fyber.class, UnityRevMob.class, StartAppSDK.class, UnityAds.class,
		VunglePub.class };

	/** Clears all static state of the bridges and stand-ins, then opens the game's activity. */
	static Activity start() throws Exception
	{
		for (Class<?> type : STATEFUL)
			for (Field field : type.getDeclaredFields())
			{
				if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
				field.setAccessible(true);
				Object value = field.get(null);
				// Collections are emptied in place before the final check, so a final list is
				// still cleared even though it cannot be reassigned.
				if (value instanceof Collection) ((Collection<?>) value).clear();
				if (Modifier.isFinal(field.getModifiers())) continue;
				Class<?> kind = field.getType();
				// Booleans, boxed or not, become false and ints become 0; every other non-final
				// field, such as a String id or a callback, becomes null.
				field.set(null, kind == boolean.class || kind == Boolean.class ? Boolean.FALSE
						: kind == int.class ? (Object) 0 : null);
			}
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		return UnityPlayer.currentActivity;
	}

	static void idle()
	{
		// Runs every task now queued on the main looper, so posted loads and shows finish before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Polls as the game does, for at most a minute. */
	static void await(String what, Callable<Boolean> condition) throws Exception
	{
		// 600 polls of 100 ms give the one-minute limit; a true result returns at once, so a met
		// condition costs at most one more sleep.
		for (int i = 0; i < 600; i++)
		{
			if (condition.call()) return;
			Thread.sleep(100);
		}
		fail("timed out waiting for " + what);
	}

	/** How many lines the tag logged that hold the text. */
	static int logged(String tag, String text)
	{
		int count = 0;
		// Matching is by substring, so a short text also counts longer lines; for example,
		// "played" counts both "played INTER-1" and "played REWARD-1".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text)) count++;
		return count;
	}
}
