// Stand-in for the Appodeal SDK (ad service, not served), with only the calls Unity_appodeal
// makes. Ad types are bit masks: 3 interstitial, 4 banner (8 bottom, 16 top), 128 rewarded.
// initialize loads the auto-cached types it is given; a show uses up a type that is not
// auto-cached.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class Appodeal
{
	static final int BANNER = 4;
	static final int BANNER_POSITIONS = 4 | 8 | 16;

	static int autoCached;
	static int loaded;
	static BannerCallbacks bannerCallbacks;

	public static void disableLocationPermissionCheck() {}
	public static void disableWriteExternalStoragePermissionCheck() {}

	public static void disableNetwork(Context context, String network, int adTypes)
	{
		Log.i("Appodeal", "network " + network + " off for types " + adTypes);
	}

	public static void setAutoCache(int adTypes, boolean autoCache)
	{
		autoCached = autoCache ? autoCached | adTypes : autoCached & ~adTypes;
	}

	public static void setTesting(boolean testing)
	{
		Log.i("Appodeal", "test mode " + testing);
	}

	public static void setBannerCallbacks(BannerCallbacks callbacks)
	{
		bannerCallbacks = callbacks;
	}

	/**
	 * Marks the auto-cached types loaded at once, where the real SDK fetches ads over the network
	 * first.
	 */
	public static void initialize(Activity activity, String appKey, int adTypes)
	{
		if (TextUtils.isEmpty(appKey)) throw new IllegalArgumentException("Appodeal app key is empty");
		Log.i("Appodeal", "initialized " + appKey + " for types " + adTypes);
		loaded |= adTypes & autoCached;
		if (isLoaded(BANNER) && bannerCallbacks != null) bannerCallbacks.onBannerLoaded(50, false);
	}

	public static boolean isLoaded(int adTypes)
	{
		return (loaded & adTypes) == adTypes;
	}

	/**
	 * Logs and updates masks only; the real Appodeal.show puts the ad on screen.
	 */
	public static boolean show(Activity activity, int adTypes)
	{
		int format = (adTypes & BANNER_POSITIONS) != 0 ? BANNER : adTypes;
		if (!isLoaded(format)) return false;
		Log.i("Appodeal", "shown " + adTypes);
		if ((autoCached & format) != format) loaded &= ~format;
		if (format == BANNER && bannerCallbacks != null) bannerCallbacks.onBannerShown();
		return true;
	}

	/**
	 * Only logs here, where the real hide removes the banner.
	 */
	public static void hide(Activity activity, int adTypes)
	{
		Log.i("Appodeal", "hidden " + adTypes);
	}
}
