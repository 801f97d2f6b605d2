/*
 * Wraps the RevMob SDK for Unity with three independent slots, video, rewarded and interstitial,
 * each holding a RevMobFullscreen and a ready flag. A Load method builds a fresh RevMobFullscreen
 * on the UI thread and asks it to load, and the listener sets the ready flag when the SDK reports
 * the ad loaded. isReady needs both a non-null object and the flag. Show displays the ad and then
 * clears both, so the slot needs another Load. Settings.RevMob_Work turns off every query and
 * action.
 */
package com.synovan.sdk;

import android.util.Log;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.revmob.unity.RevMobAdsUnityListener;
import com.revmob.unity.UnityRevMob;

public class Unity_revmob
{
	public static android.app.Activity _activity;
	static android.app.Activity getActivity()
	{
		return (_activity != null) ? _activity : com.unity3d.player.UnityPlayer.currentActivity;
	}
	
	static public Boolean initialized = false;
	static public Boolean injected = false;
	static UnityRevMob revMob;
	
	/**
	 * Object and flag are written on the UI thread and by SDK callbacks and read by isReadyV from
	 * the caller's thread, hence volatile.
	 */
	static volatile RevMobFullscreen video = null;
	static volatile boolean videoReady = false;
	
	static volatile RevMobFullscreen rewarded = null;
	static volatile boolean rewardedReady = false;
	
	static volatile RevMobFullscreen interstitial = null;
	static volatile boolean interstitialReady = false;
	
	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {				
				Log.d("MagnetSDK", "Unity_RevMob Initialization"); 	
				try
				{					
					revMob = UnityRevMob.start(UserManager.getActivity(), Settings.RevMob_AppId, "unity-android", "9.2.1", new RevMobAdsUnityListener("revmobsdk", "session"));				
					// initialized is set only if start returns without throwing.
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_RevMob init");
				}
			}
		}).start();		
	
	}	
	
	static public boolean isReadyV()
	{
		if(!Settings.RevMob_Work) return false;		
		Log.i("MagnetSDK", "RevMob isReadyV()");
		// Both conditions are needed: video is non-null as soon as LoadV runs, but videoReady
		// turns true only from onRevMobVideoLoaded.
		if (video != null)
		{
			if(videoReady) return true;
		}
		return false;
	}
	static public void ShowV()
	{	
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.RevMob_Work) return;
				// Only the object is checked here, not videoReady, so ShowV called after LoadV but
				// before the loaded callback still calls showVideo.
				if(video == null) return;		
				Log.i("MagnetSDK", "RevMob ShowV()");
				video.showVideo();
				// Clearing the flag and the object makes isReadyV false until another LoadV
				// completes.
				videoReady = false;
				video = null;
			}
		});
	}
	static public void LoadV()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.RevMob_Work) return;			
				Log.i("MagnetSDK", "RevMob LoadV()");
				video = new RevMobFullscreen(getActivity(), new RevMobAdsListener(){			
					@Override
					public void onRevMobVideoLoaded(){				
						Log.i("MagnetSDK", "onRevMobVideoLoaded");
						videoReady = true;
					}
				});
				video.loadVideo(null);				
			}
		});
	}
	
	static public boolean isReadyR()
	{
		if(!Settings.RevMob_Work) return false;		
		Log.i("MagnetSDK", "RevMob isReadyR()");
		if (rewarded != null)
		{
			if(rewardedReady) return true;
		}
		return false;
	}
	static public void ShowR()
	{	
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.RevMob_Work) return;
				if(rewarded == null) return;		
				Log.i("MagnetSDK", "RevMob ShowR()");
				rewarded.showRewardedVideo();
				rewardedReady = false;
				rewarded = null;
			}
		});
	}
	static public void LoadR()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.RevMob_Work) return;			
				Log.i("MagnetSDK", "RevMob LoadR()");
				// Replaces any earlier rewarded object; this listener overrides only the
				// rewarded-loaded callback.
				rewarded = new RevMobFullscreen(getActivity(), new RevMobAdsListener(){			
					@Override
					public void onRevMobRewardedVideoLoaded(){				
						Log.i("MagnetSDK", "onRevMobRewardedVideoLoaded");
						rewardedReady = true;
					}
				});
				rewarded.loadRewardedVideo(null);				
			}
		});
	}
	
	static public boolean isReadyI()
	{
		if (!Settings.RevMob_Work) return false;
		Log.i("MagnetSDK", "RevMob isReadyI()");
		if (interstitial != null)
		{
			if(interstitialReady) return true;
		}
		return false;
	}
	static public void ShowI()
	{	
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.RevMob_Work) return;
				if(interstitial == null) return;	
				Log.i("MagnetSDK", "RevMob ShowI()");
				interstitial.show();
				interstitialReady = false;
				interstitial = null;
			}
		});
	}
	static public void LoadI()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.RevMob_Work) return;
				Log.i("MagnetSDK", "RevMob LoadI()");
				interstitial = new RevMobFullscreen(getActivity(), new RevMobAdsListener(){			
					@Override
					public void onRevMobAdReceived(){				
						Log.i("MagnetSDK", "onRevMobAdReceived");
						interstitialReady = true;
					}
					@Override
					public void onRevMobAdNotReceived(String message){
						// A failed load is only logged; nothing here sets interstitialReady.
						Log.i("MagnetSDK", "onRevMobAdNotReceived " + message);
					}
				});
				interstitial.load(null, 2);				
			}
		});
	}
	
}
