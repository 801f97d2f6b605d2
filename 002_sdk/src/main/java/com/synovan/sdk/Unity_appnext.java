/*
 * Runs Appnext.init with the application context of UserManager's activity on a new thread.
 * initialized turns true once init returns; an exception is only logged and leaves it false.
 */
package com.synovan.sdk;

import android.util.Log;

import com.appnext.base.Appnext;

/**
 * Static bridge for Appnext. UserManager injects its SDK and calls Initialization.
 */
public class Unity_appnext
{
	static public Boolean initialized = false;
	static public Boolean injected = false;

	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {
				Log.d("MagnetSDK", "Unity_appnext Initialization");
				try
				{
					Appnext.init(UserManager.getActivity().getApplicationContext());
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_appnext init");
				}
			}
		}).start();
	}
}
