/*
 * Wraps the Fyber SDK for Unity by keeping at most one pending interstitial Intent and one pending
 * rewarded Intent. Initialization starts the SDK on a background thread. LoadI and LoadR post a
 * request on the UI thread whose callback stores the returned Intent, and the isReady methods test
 * whether one is stored. ShowI and ShowR launch it as an activity and then clear it, so each
 * stored Intent is started at most once.
 */
package com.synovan.sdk;

import android.content.Intent;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

public class Unity_fyber
{
	public static android.app.Activity _activity;
	static android.app.Activity getActivity()
	{
		return (_activity != null) ? _activity : com.unity3d.player.UnityPlayer.currentActivity;
	}
	
	static public Boolean initialized = false;
	static public Boolean injected = false;
	
	/**
	 * Written by request callbacks and cleared by the show runnables on the UI thread while
	 * isReady reads them from the caller's thread, hence volatile; null means no ad is pending.
	 */
	static volatile Intent Rewarded = null;
	static volatile Intent Interstitial = null;
	
	static public void Initialization()
	{
		new Thread(new Runnable()
		{
			public void run() {
				Log.d("MagnetSDK", "Unity_Fyber Initialization"); 	
				UserManager.getActivity().getApplicationContext();
				try
				{
					Fyber.with(Settings.Fyber_AppId, UserManager.getActivity()).withSecurityToken(Settings.Fyber_SecretToken).start();
					initialized = true;
				}
				catch (Exception e)
				{
					Log.d("MagnetSDK", "Error Unity_Fyber init");
				}
			}
		}).start();		
	}
	
	/**
	 * Unlike the show methods, this does not consult Settings.Fyber_Work, so a stored Intent
	 * reports ready even with the flag off.
	 */
	static public boolean isReadyI()
	{		
		return Interstitial != null;
	}
	static public boolean isReadyR()
	{		
		return Rewarded != null;
	}
	
	static public void LoadI()
	{		
		getActivity().runOnUiThread(new Runnable()
		{
			public void run() {
				if (!Settings.Fyber_Work) return;
				Log.d("MagnetSDK", "Fyber LoadI()");
				InterstitialRequester.create(new RequestCallback()
				{
					@Override
					public void onRequestError(RequestError requestError)
					{
						// Errors and unavailable replies are only logged and leave any previously
						// stored Intent in place.
						Log.d("MagnetSDK", "Unity_Fyber onRequestError " + requestError.toString());
					}

					@Override
					public void onAdAvailable(Intent intent)
					{
						Log.d("MagnetSDK", "Fyber onAdAvailable Interstitial");
						Interstitial = intent;
					}

					@Override
					public void onAdNotAvailable(AdFormat adFormat)
					{
						Log.d("MagnetSDK", "Unity_Fyber onAdNotAvailable " + adFormat.toString());						
					}
				}).request(getActivity().getApplicationContext());
			}
		});
	}
	static public void LoadR()
	{		
		getActivity().runOnUiThread(new Runnable()
		{
			public void run() {
				if (!Settings.Fyber_Work) return;		
				Log.d("MagnetSDK", "Fyber LoadR()");
				RewardedVideoRequester.create(new RequestCallback()
				{
					@Override
					public void onRequestError(RequestError requestError)
					{
						Log.d("MagnetSDK", "Unity_Fyber onRequestError " + requestError.toString());
					}

					@Override
					public void onAdAvailable(Intent intent)
					{
						Log.d("MagnetSDK", "Fyber onAdAvailable Rewarded");
						Rewarded = intent;
					}

					@Override
					public void onAdNotAvailable(AdFormat adFormat)
					{
						Log.d("MagnetSDK", "Unity_Fyber onAdNotAvailable " + adFormat.toString());						
					}
				}).request(getActivity().getApplicationContext());
			}
		});
	}
	
	static public void ShowI()
	{		
		getActivity().runOnUiThread(new Runnable()
		{
			public void run() {
				// Readiness is re-checked on the UI thread, so a second ShowI before the next
				// successful LoadI finds null and does nothing.
				if((!Settings.Fyber_Work) || (!isReadyI())) return;
				Log.d("MagnetSDK", "Fyber ShowI()");
				getActivity().startActivity(Interstitial);
				Interstitial = null;
			}
		});
	}
	static public void ShowR()
	{		
		getActivity().runOnUiThread(new Runnable()
		{
			public void run() {
				if((!Settings.Fyber_Work) || (!isReadyR())) return;
				Log.d("MagnetSDK", "Fyber ShowR()");			
				getActivity().startActivity(Rewarded);
				Rewarded = null;
			}
		});
	}
}
