/*
 * Wraps the Chartboost SDK in static calls for Unity, using the single location "Default" for
 * every interstitial and rewarded video request. Initialization starts the SDK on a background
 * thread, turns on auto-caching and installs a delegate that only logs interstitial events. The
 * Load and Show methods run on the UI thread. Each action and query returns early, or returns
 * false, when Settings.ChartBoost_Work is off.
 */
package com.synovan.sdk;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.unity3d.player.UnityPlayer;

public class Unity_chartboost
{
	public static android.app.Activity _activity;
	static android.app.Activity getActivity()
	{
		return (_activity != null) ? _activity : com.unity3d.player.UnityPlayer.currentActivity;
	}
	
	static public Boolean initialized = false;
	static public Boolean injected = false;
	
	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {
				
				Log.d("MagnetSDK", "ChartBoost Initialization"); 	
				try
				{					
					Log.d("MagnetSDK", "Chartboost init ver: " + Chartboost.getSDKVersion() + ", unity ver: 7.2.0");
					// Startup uses getActivity(), which honours _activity, but the lifecycle calls
					// below and in the show methods always pass UnityPlayer.currentActivity
					// directly.
					Chartboost.startWithAppId(Unity_chartboost.getActivity(), Settings.ChartBoost_AppId, Settings.ChartBoost_Signature);
					Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkUnity, "2017.4.2f2");
					Chartboost.setChartboostWrapperVersion("2017.4.2f2");
					Chartboost.onCreate(UnityPlayer.currentActivity);
					Chartboost.onStart(UnityPlayer.currentActivity);
					Chartboost.setAutoCacheAds(true);
					Chartboost.setDelegate(new ChartboostDelegate() {
						
						@Override
						public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error)
						{
							Log.i("MagnetSDK", " didFailToLoadInterstitial " + location + "error " + error.toString());
						}		

						@Override
						public void didDismissInterstitial(final String location)
						{
							Log.i("MagnetSDK", "didDismissInterstitial " + location);
						}		

						@Override
						public void didDisplayInterstitial(final String location)
						{
							Log.i("MagnetSDK", "didDisplayInterstitial " + location);	
						}									
					});
					
									
					// Set only when every call above returns without throwing; an exception leaves
					// it false.
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error ChartBoost init");
				}
			}
		}).start();		
	
	}	
	
	static public boolean isReadyI()
	{
		if(!Settings.ChartBoost_Work) return false;		
		Log.i("MagnetSDK", "ChartBoost isReadyI()");
		// Reports whether the SDK holds an interstitial cached for "Default", whether that came
		// from LoadI or from auto-caching.
		return Chartboost.hasInterstitial("Default");
	}
	static public void LoadI()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.ChartBoost_Work) return;			
				Log.i("MagnetSDK", "ChartBoost LoadI()");
				Chartboost.cacheInterstitial("Default");
			}
		});
	}
	static public void ShowI()
	{	
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.ChartBoost_Work) return;		
				Log.i("MagnetSDK", "ChartBoost ShowI()");
				// onCreate and onStart are repeated before each show, passing Unity's current
				// activity rather than getActivity().
				Chartboost.onCreate(UnityPlayer.currentActivity);
				Chartboost.onStart(UnityPlayer.currentActivity);
				Chartboost.showInterstitial("Default");
			}
		});
	}
	
	static public boolean isReadyR()
	{
		if (!Settings.ChartBoost_Work) return false;
		Log.i("MagnetSDK", "ChartBoost isReadyR()");
		return Chartboost.hasRewardedVideo("Default");
	}
	static public void LoadR()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.ChartBoost_Work) return;			
				Log.i("MagnetSDK", "ChartBoost LoadR()");
				// Queues a cache request and returns at once; isReadyR reflects it only once the
				// SDK has finished caching.
				Chartboost.cacheRewardedVideo("Default");
			}
		});
	}
	static public void ShowR()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.ChartBoost_Work) return;		
				Log.i("MagnetSDK", "ChartBoost ShowR()");
				Chartboost.onCreate(UnityPlayer.currentActivity);
				Chartboost.onStart(UnityPlayer.currentActivity);
				Chartboost.showRewardedVideo("Default");
			}
		});
	}
	
}
