// Stand-in for the Unity Ads SDK (ad service, not served), with only the calls Unity_unityads
// makes: once initialized with a game id every placement is ready, and stays so after a show.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class UnityAds
{
	public enum FinishState { COMPLETED }
	public enum UnityAdsError { }

	static String gameId;
	static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener)
	{
		if (TextUtils.isEmpty(gameId)) throw new IllegalArgumentException("Unity Ads game id is empty");
		UnityAds.gameId = gameId;
		UnityAds.listener = listener;
		Log.i("UnityAds", "initialized " + gameId);
	}

	/**
	 * The placement id is ignored here, unlike Unity Ads, which reports readiness for each
	 * placement on its own.
	 */
	public static boolean isReady(String placementId)
	{
		return gameId != null;
	}

	public static void show(Activity activity, String placementId)
	{
		if (!isReady(placementId)) return;
		listener.onUnityAdsStart(placementId);
		Log.i("UnityAds", "shown " + placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
