/*
 * Wraps Unity Ads for interstitial and rewarded placements through static calls. Initialization
 * starts the SDK on a background thread with a listener whose callbacks are all empty. LoadI and
 * LoadR do nothing, so readiness depends only on what UnityAds.isReady reports for the fixed
 * placement ids "video" and "rewardedVideo". Each call is gated by Settings.UnityAds_Work.
 */
package com.synovan.sdk;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

public class Unity_unityads {

	public static Boolean initialized = false;
	public static Boolean injected = false;

	public static Activity _activity;
    private static Activity getActivity() {
        return (_activity != null) ? _activity : UnityPlayer.currentActivity;
    }

	public static void Initialization() {
		(new Thread(new Runnable() {			
			public void run() {
				Log.d("MagnetSDK", "Unity_Ads Initialization");
        		try {
        			// The empty listener means ad start, finish result and errors are not passed
        			// anywhere, so a rewarded view is never reported as completed. initialized is
        			// set once initialize returns, not when an ad becomes ready.
        			UnityAds.initialize(UserManager.getActivity(),Settings.UnityAds_AppId, new IUnityAdsListener() {
        			    @Override
        			    public void onUnityAdsReady(String placementId) { }
        			    
        			    @Override
        			    public void onUnityAdsStart(String placementId) { }
        			    
        			    @Override
        			    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) { }
        			    
        			    @Override
        			    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
        			});
        			initialized = true;
				} catch (Exception e) {
            		Log.d("MagnetSDK", "Error Unity_Ads init");
				}

			}
		})).start();

	}

	/**
	 * Both are empty, so callers may call them like the other networks' Load methods with no
	 * effect here.
	 */
	public static void LoadI() {}
	public static void LoadR() {}

	public static boolean isReadyI() {
		if (!Settings.UnityAds_Work) return false;
		Log.i("MagnetSDK", "UnityAds isReadyI()");
		return UnityAds.isReady("video");
	}

	public static void ShowI() {
		// Shows on the UI thread without checking readiness, so callers should check isReadyI
		// first.
		getActivity().runOnUiThread(new Runnable() { public void run() {
			if (!Settings.UnityAds_Work) return;
			Log.i("MagnetSDK", "UnityAds ShowI()");
			UnityAds.show(getActivity(),"video");
		}});
	}

	public static boolean isReadyR() {
		if (!Settings.UnityAds_Work) return false;
		Log.i("MagnetSDK", "UnityAds isReadyR()");
		return UnityAds.isReady("rewardedVideo");
	}

	public static void ShowR() {
		getActivity().runOnUiThread(new Runnable() { public void run() {
			if (!Settings.UnityAds_Work) return;
			Log.i("MagnetSDK", "UnityAds ShowR()");				
			// Uses the same placement id that isReadyR checks.
			UnityAds.show(getActivity(),"rewardedVideo");
		}});
	}

}
