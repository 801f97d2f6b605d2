/*
 * Wraps the Appodeal SDK in static calls for Unity. Initialization configures and starts the SDK
 * on a background thread. The isReady methods poll Appodeal.isLoaded for a fixed ad type constant,
 * and the Show and Hide methods post their SDK calls to the UI thread. Each public query and
 * action returns false, or does nothing, when Settings.Appodeal_Work is off. Banner visibility is
 * kept in a shared flag that the SDK's banner callback sets and HideB clears.
 */
package com.synovan.sdk;

import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;

public class Unity_appodeal
{

	public static android.app.Activity _activity;
	/**
	 * Returns _activity when it has been assigned and otherwise falls back to Unity's current
	 * activity, so setting _activity redirects every show and hide call.
	 */
	private static android.app.Activity getActivity()
	{
		return (_activity != null) ? _activity : com.unity3d.player.UnityPlayer.currentActivity;
	}
	
	static public Boolean initialized = false;
	static public Boolean injected = false;
	
	/**
	 * Written by the onBannerShown callback and by HideB on the UI thread, and read by isShowedB
	 * from the caller's thread, hence volatile.
	 */
	static volatile boolean ShowedBanner = false;
	
	static public void Initialization()
	{
		new Thread(new Runnable() {
			public void run() {			
				Log.d("MagnetSDK", "Appodeal Initialization"); 	
				UserManager.getActivity().getApplicationContext();
				
				try
				{					
					Appodeal.disableLocationPermissionCheck();
					Appodeal.disableWriteExternalStoragePermissionCheck();
					// 135 = interstitial (3) | banner (4) | rewarded video (128)
					Appodeal.disableNetwork(UserManager.getActivity(), "tapjoy", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "facebook", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "inmobi", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "ironsource", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "mailru", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "mopub", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "yandex", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "mopub", 135);
					Appodeal.disableNetwork(UserManager.getActivity(), "mobvista", 135);
					
					// Auto-caching is switched on for every ad type constant the show methods use,
					// so isReady can report true without any explicit load.
					Appodeal.setAutoCache(4, true);
					Appodeal.setAutoCache(16, true);
					Appodeal.setAutoCache(8, true);
					Appodeal.setAutoCache(3, true);
					Appodeal.setAutoCache(128, true);
					if (Settings.Appodeal_Testmode) Appodeal.setTesting(true);
					Appodeal.setBannerCallbacks(new BannerCallbacks() {
						@Override
						public void onBannerLoaded(int height, boolean isPrecache) {
							Log.i("MagnetSDK", "Appodeal banner show");
						}

						@Override
						public void onBannerFailedToLoad() {
							Log.i("MagnetSDK", "Appodeal banner show");										
						}

						@Override
						public void onBannerShown() {
							Log.i("MagnetSDK", "Appodeal banner show");
							ShowedBanner = true;
						}

						@Override
						public void onBannerClicked() {}
					});
					// initialized becomes true only if initialize returns without throwing; an
					// exception anywhere in the setup above leaves it false and is only logged.
					Appodeal.initialize(UserManager.getActivity(), Settings.Appodeal_AppId, 135);							
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Appodeal init");
				}				
			}
		}).start();			
	}	
	
	static public boolean isReadyI()
	{
		// The result reflects only the SDK cache for type 3; with Appodeal_Work off it returns
		// false even if an ad is loaded.
		if (!Settings.Appodeal_Work) return false;		
		Log.i("MagnetSDK", "Appodeal isReadyI()");
		return Appodeal.isLoaded(3);
	}
	static public void LoadI(){}
	static public void ShowI()
	{	
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The flag is read when the runnable runs on the UI thread, not when ShowI is
				// called.
				if (!Settings.Appodeal_Work) return;	
				Log.i("MagnetSDK", "Appodeal ShowI()");
				Appodeal.show(getActivity(), 3);				
			}
		});
	}
	
	static public boolean isReadyR()
	{
		if (!Settings.Appodeal_Work) return false;
		Log.i("MagnetSDK", "Appodeal isReadyR()");
		return Appodeal.isLoaded(128);
	}
	static public void LoadR(){}
	static public void ShowR()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.Appodeal_Work) return;		
				Log.i("MagnetSDK", "Appodeal ShowR()");
				Appodeal.show(getActivity(), 128);				
			}
		});
	}
	
	static public boolean isReadyB()
	{
		if (!Settings.Appodeal_Work) return false;
		Log.i("MagnetSDK", "Appodeal isReadyB()");
		return Appodeal.isLoaded(4);
	}
	static public void LoadB(){}
	static public void ShowB(final int type)
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.Appodeal_Work) return;
				Log.i("MagnetSDK", "Appodeal ShowB()");
				// Types 8 and 16 are shown as given; any other value, for example 5, falls to
				// default and shows type 4.
				switch (type)
				{
					case 8:
						Appodeal.show(getActivity(), 8);
						break;
					case 16:
						Appodeal.show(getActivity(), 16);
						break;				
					default:
						Appodeal.show(getActivity(), 4);					
				}
				
			}
		});
	}
	static public boolean isShowedB()
	{
		if (!Settings.Appodeal_Work) return false;
		Log.i("MagnetSDK", "Appodeal isShowedB()");
		return ShowedBanner;
	}
	static public void HideB()
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!Settings.Appodeal_Work) return;
				Log.i("MagnetSDK", "Appodeal HideB()");
				// Cleared before the hide so isShowedB reports false at once; only a later
				// onBannerShown callback sets it true again.
				ShowedBanner = false;
				Appodeal.hide(getActivity(), 4);				
			}
		});		
	}
}
