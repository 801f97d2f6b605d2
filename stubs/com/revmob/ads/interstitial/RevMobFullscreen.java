// Stand-in for the RevMob SDK (ad service, not served): one full-screen ad that loads as an
// interstitial, a video or a rewarded video, and shows once in the format it loaded.
package com.revmob.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.revmob.RevMobAdsListener;
import com.revmob.unity.UnityRevMob;

public class RevMobFullscreen
{
	private final RevMobAdsListener listener;
	private String loaded;

	public RevMobFullscreen(Activity activity, RevMobAdsListener listener)
	{
		this.listener = listener;
	}

	/**
	 * The placement and adType are ignored here, while RevMob uses them to choose the ad.
	 */
	public void load(String placement, int adType)
	{
		if (load("interstitial")) listener.onRevMobAdReceived();
	}

	public void loadVideo(String placement)
	{
		if (load("video")) listener.onRevMobVideoLoaded();
	}

	public void loadRewardedVideo(String placement)
	{
		if (load("rewarded video")) listener.onRevMobRewardedVideoLoaded();
	}

	public void show()
	{
		show("interstitial");
	}

	public void showVideo()
	{
		show("video");
	}

	public void showRewardedVideo()
	{
		show("rewarded video");
	}

	private boolean load(String format)
	{
		if (!UnityRevMob.isStarted())
		{
			listener.onRevMobAdNotReceived("RevMob session not started");
			return false;
		}
		loaded = format;
		return true;
	}

	private void show(String format)
	{
		if (!format.equals(loaded)) return;
		Log.i("RevMob", "shown " + format);
		loaded = null;
	}
}
