// Stand-in for the Chartboost SDK (ad service, not served), with only the calls Unity_chartboost
// makes. It keeps the cached locations of each format; a show uses one up unless auto-cache is on.
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	public enum CBFramework { CBFrameworkUnity }

	static String appId;
	static boolean autoCache;
	static ChartboostDelegate delegate;
	static final Set<String> interstitials = new HashSet<>();
	static final Set<String> rewardedVideos = new HashSet<>();

	/**
	 * Returns a fixed text here, not the SDK's version as Chartboost does.
	 */
	public static String getSDKVersion()
	{
		return "stand-in";
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature))
			throw new IllegalArgumentException("Chartboost app id or signature is empty");
		Chartboost.appId = appId;
		Log.i("Chartboost", "started " + appId);
	}

	/**
	 * These do nothing here, while the real SDK records the wrapper and follows the activity's
	 * lifecycle.
	 */
	public static void setFramework(CBFramework framework, String version) {}
	public static void setChartboostWrapperVersion(String version) {}
	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}

	public static void setAutoCacheAds(boolean autoCacheAds)
	{
		autoCache = autoCacheAds;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate)
	{
		delegate = chartboostDelegate;
	}

	public static boolean hasInterstitial(String location)
	{
		return interstitials.contains(location);
	}

	public static void cacheInterstitial(String location)
	{
		if (appId != null)
			interstitials.add(location);
		else if (delegate != null)
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
	}

	public static void showInterstitial(String location)
	{
		if (!show(interstitials, "interstitial", location) || delegate == null) return;
		delegate.didDisplayInterstitial(location);
		delegate.didDismissInterstitial(location);
	}

	public static boolean hasRewardedVideo(String location)
	{
		return rewardedVideos.contains(location);
	}

	public static void cacheRewardedVideo(String location)
	{
		if (appId != null) rewardedVideos.add(location);
	}

	/**
	 * Sends no delegate event here, unlike Chartboost, which reports when a rewarded video is
	 * shown and completed.
	 */
	public static void showRewardedVideo(String location)
	{
		show(rewardedVideos, "rewarded video", location);
	}

	private static boolean show(Set<String> cached, String format, String location)
	{
		if (!cached.contains(location)) return false;
		Log.i("Chartboost", "shown " + format + " " + location);
		if (!autoCache) cached.remove(location);
		return true;
	}
}
