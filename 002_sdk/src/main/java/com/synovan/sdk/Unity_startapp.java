/*
 * Wraps the StartApp SDK so a Unity player can load and show interstitial, rewarded and plain
 * video ads through static calls. Initialization runs the SDK init on a background thread. Each
 * Load method posts to the UI thread, creates a StartAppAd for one format and stores the received
 * ad in that format's volatile slot. isReady checks whether the slot is filled, and Show plays the
 * stored ad and clears the slot, so every loaded ad is shown at most once. Every entry point first
 * checks Settings.StartApp_Work and does nothing, or reports false, when it is off.
 */
package com.synovan.sdk;

import android.app.Activity;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.unity3d.player.UnityPlayer;

public class Unity_startapp {

	public static Boolean initialized = false;
	public static Boolean injected = false;

	public static Activity _activity;

    /**
     * Uses _activity when it has been set, otherwise the activity Unity currently reports.
     */
    static Activity getActivity() {
        return (_activity != null) ? _activity : UnityPlayer.currentActivity;
    }

	private static final String DEX_FILE = "startapp";

	/**
	 * Returns at once; initialized becomes true only after init and both disable calls finish
	 * without exception on the new thread, so reading it right after this call can still give
	 * false.
	 */
	public static void Initialization() {
		(new Thread(new Runnable() {			
			public void run() {
				Log.d("MagnetSDK", "StartApp Initialization");
        		UserManager.getActivity().getApplicationContext();
        		try {
        			StartAppSDK.init(UserManager.getActivity(),Settings.StartApp_AppId, false);
					StartAppAd.disableSplash();
					StartAppAd.disableAutoInterstitial();

        			initialized = true;
				} catch (Exception e) {
            		Log.d("MagnetSDK", "Error StartApp init");
				}

			}
		})).start();

	}

	/**
	 * Volatile because the SDK callbacks write these slots while isReady and Show may read them
	 * from other threads; null means no unshown ad of that kind.
	 */
	static volatile Ad InterstitialAd = null;
	static volatile Ad RewardedAd = null;
	static volatile Ad VideoAd = null;

	/**
	 * True only between a successful LoadI and the next ShowI; with the flag off it reports false
	 * even when an ad is stored.
	 */
	public static boolean isReadyI() {
		if (!Settings.StartApp_Work) return false;
		Log.i("MagnetSDK", "StartApp isReadyI()");
		return InterstitialAd != null;
	}

	public static boolean isReadyR() {
		if (!Settings.StartApp_Work) return false;
		Log.i("MagnetSDK", "StartApp isReadyR()");
		return RewardedAd != null;
	}

	public static boolean isReadyV() {
		if (!Settings.StartApp_Work) return false;
		Log.i("MagnetSDK", "StartApp isReadyV()");
		return VideoAd != null;
	}

	public static void LoadI() {
		getActivity().runOnUiThread(new Runnable() { public void run() {

			if (!Settings.StartApp_Work) return;
			Log.i("MagnetSDK", "StartApp LoadI()");

			StartAppAd interstitial = new StartAppAd(getActivity());		
			interstitial.loadAd(StartAppAd.AdMode.FULLPAGE, new AdEventListener() {
				// A failed load leaves the slot as it was, so an earlier unshown ad stays ready.
				public void onFailedToReceiveAd(Ad ad) {}
				public void onReceiveAd(Ad ad) {
					// A second successful load replaces any ad still waiting to be shown.
					InterstitialAd = ad;
				}
			});
		}});
	}

	public static void ShowI() {
		getActivity().runOnUiThread(new Runnable() { public void run() {
			if (!Settings.StartApp_Work) return;
			// Calling ShowI before any load has succeeded does nothing.
			if (InterstitialAd == null) return;
			Log.i("MagnetSDK", "StartApp ShowI()");
			InterstitialAd.show();
			// Clearing the slot makes isReadyI false again until another LoadI succeeds.
			InterstitialAd = null;
		}});
	}

	public static void LoadR() {
		getActivity().runOnUiThread(new Runnable() { public void run() {

			if (!Settings.StartApp_Work) return;
			Log.i("MagnetSDK", "StartApp LoadR()");

			StartAppAd rewardedVideo = new StartAppAd(getActivity());		
			// Same pattern as LoadI, but fills RewardedAd using the rewarded-video mode.
			rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
				public void onFailedToReceiveAd(Ad ad) {}
				public void onReceiveAd(Ad ad) {
					RewardedAd = ad;					
				}
			});
		}});
	}

	public static void ShowR() {
		getActivity().runOnUiThread(new Runnable() { public void run() {
			if (!Settings.StartApp_Work) return;
			if (RewardedAd == null) return;
			Log.i("MagnetSDK", "StartApp ShowR()");				
			RewardedAd.show();
			// Without this reset the same rewarded ad could be shown again.
			RewardedAd = null;
		}});
	}

	public static void LoadV() {
		getActivity().runOnUiThread(new Runnable() { public void run() {

			if (!Settings.StartApp_Work) return;
			Log.i("MagnetSDK", "StartApp LoadV()");

			StartAppAd video = new StartAppAd(getActivity());		
			// Fills VideoAd using the plain video mode; failures are ignored as in the other
			// loads.
			video.loadAd(StartAppAd.AdMode.VIDEO, new AdEventListener() {
				public void onFailedToReceiveAd(Ad ad) {}
				public void onReceiveAd(Ad ad) {
					VideoAd = ad;
				}
			});
		}});
	}

	public static void ShowV() {
		getActivity().runOnUiThread(new Runnable() { public void run() {
			if (!Settings.StartApp_Work) return;
			if (VideoAd == null) return;
			Log.i("MagnetSDK", "StartApp ShowV()");				
			VideoAd.show();
			// Clearing the slot makes isReadyV false until LoadV succeeds again.
			VideoAd = null;
		}});
	}

}
