/*
 * Runs AppBrain.init with the application context of UserManager's activity on a new thread.
 * initialized becomes true once init returns, while an exception is only logged and leaves the
 * flag false.
 */
package com.synovan.sdk;

import android.util.Log;

import com.appbrain.AppBrain;

/**
 * Static bridge for AppBrain. UserManager injects its SDK and calls Initialization.
 */
public class Unity_appbrain
{
	static public Boolean initialized = false;
	static public Boolean injected = false;

	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {
				Log.d("MagnetSDK", "Unity_appbrain Initialization");
				try
				{
					AppBrain.init(UserManager.getActivity().getApplicationContext());
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_appbrain init");
				}
			}
		}).start();
	}
}
