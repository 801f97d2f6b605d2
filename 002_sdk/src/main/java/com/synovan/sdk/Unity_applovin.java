/*
 * On a new thread, builds an AppLovinSdk from Applovin_AppId, default settings and the application
 * context, then calls initializeSdk. Only when both return does initialized become true; any
 * exception is logged and leaves it false for callers that poll.
 */
package com.synovan.sdk;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

/**
 * Static bridge for AppLovin. UserManager injects its SDK and calls Initialization.
 */
public class Unity_applovin
{
	static public Boolean initialized = false;
	static public Boolean injected = false;

	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {
				Log.d("MagnetSDK", "Unity_applovin Initialization");
				try
				{
					AppLovinSdk.getInstance(Settings.Applovin_AppId, new AppLovinSdkSettings(), UserManager.getActivity().getApplicationContext()).initializeSdk();
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_applovin init");
				}
			}
		}).start();
	}
}
