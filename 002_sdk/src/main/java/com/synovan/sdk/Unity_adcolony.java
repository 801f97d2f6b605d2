/*
 * Starts AdColony on a new background thread with the app id and the interstitial and rewarded
 * zones from Settings. initialized turns true only if configure returns, so callers poll it; an
 * exception is only logged and leaves it false.
 */
package com.synovan.sdk;

import android.util.Log;

import com.adcolony.sdk.AdColony;

/**
 * Static bridge for AdColony. UserManager injects its SDK and calls Initialization.
 */
public class Unity_adcolony
{
	static public Boolean initialized = false;
	static public Boolean injected = false;

	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {
				Log.d("MagnetSDK", "Unity_adcolony Initialization");
				try
				{
					AdColony.configure(UserManager.getActivity(), Settings.AdColony_AppId, Settings.AdColony_Interstitial, Settings.AdColony_Rewarded);
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_adcolony init");
				}
			}
		}).start();
	}
}
