/*
 * Starts MobileAds on a new thread with the application context of UserManager's activity and
 * AdMob_AppId. initialized turns true only after that returns; any exception is logged and leaves
 * it false for callers that poll.
 */
package com.synovan.sdk;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Static bridge for AdMob. UserManager injects its SDK and calls Initialization.
 */
public class Unity_admob
{
	static public Boolean initialized = false;
	static public Boolean injected = false;

	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {
				Log.d("MagnetSDK", "Unity_admob Initialization");
				try
				{
					MobileAds.initialize(UserManager.getActivity().getApplicationContext(), Settings.AdMob_AppId);
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_admob init");
				}
			}
		}).start();
	}
}
