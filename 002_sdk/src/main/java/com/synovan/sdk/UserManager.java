/*
 * Loads ad network code from dex assets, initializes each enabled network from Settings, and
 * raises a completion flag once every enabled network reports initialized. Inject starts a
 * background thread that loads each network's dex, waits about 29 seconds for the shared injected
 * flags, and switches off networks whose code did not load. It then checks each network's Settings
 * ids and either calls its Initialization or clears its _Work flag. It then starts a second thread
 * for ChartBoost, which may wait on Appodeal, and that thread polls CheckAllInitialized once a
 * second before setting done. The Settings _Work flags and each Unity_ class's injected and
 * initialized flags are the shared state linking these steps.
 */
package com.synovan.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UserManager {
	
	/**
	 * Written by the second worker thread in Inject and read by IsDone from other threads;
	 * volatile makes that write visible to the readers. It stays false until every enabled network
	 * reports initialized, and there is no timeout.
	 */
	public static volatile boolean done = false;

	private static UserManager instance;
	/**
	 * Created on first call; the constructor only logs.
	 */
	public static UserManager instance() {
		if (null == instance)
			instance = new UserManager();
		return instance;
	}
	private static Activity _activity;
    /**
     * Falls back to UnityPlayer.currentActivity while _activity is null; Inject takes the
     * application context from this result.
     */
    public static Activity getActivity(){
        return _activity != null ? _activity : UnityPlayer.currentActivity;
    }	
	
	public UserManager() {
		Log.i("MagnetSDK","Initialization sponsors");
	}

	public boolean IsDone()
	{
		return done;
	}
	
	/**
	 * Returns at once because all work runs on a new thread, so callers poll IsDone to learn when
	 * it has finished.
	 */
	public void Inject() {

		new Thread(new Runnable() {
			@Override
			public void run() {

					//Injection all networks
					if (Inject("admob")) Unity_admob.injected = true;
					if (Inject("vungle")) Unity_vungle.injected = true;
					if (Inject("startapp")) Unity_startapp.injected = true;
					if (Inject("adclony")) Unity_adcolony.injected = true;
					if (Inject("unity_ads")) Unity_unityads.injected = true;
					if (Inject("revmob")) Unity_revmob.injected = true;
					if (Inject("appnext")) Unity_appnext.injected = true;
					if (Inject("applovin")) Unity_applovin.injected = true;
					if (Inject("fyber")) Unity_fyber.injected = true;
					// ChartBoost is loaded here only when Appodeal is off and ChartBoost is on;
					// with Appodeal on, the ChartBoost thread below initializes it without loading
					// a dex.
					if (!Settings.Appodeal_Work) {
						if (Settings.ChartBoost_Work) {
							if (Inject("chartboost"))
								Unity_chartboost.injected = true;
						}
					}
					// Appodeal and AppBrain are marked injected without loading a dex, so they
					// never hold up the wait below.
					Unity_appodeal.injected = true;
					Unity_appbrain.injected = true;

					// Wait up to 30 seconds for all networks, then disable the missing ones
					int i = 1;
					// Trace: i starts at 1, and each failed check while i is below 30 sleeps one
					// second and increments it. After 29 sleeps, the 30th failed check calls
					// WhoIsNotInjected and leaves the loop. CheckAllInjected ignores ChartBoost,
					// so its load result never lengthens this wait. An interrupt skips the sleep
					// without incrementing i.
					while (true) {
					if (CheckAllInjected()) {
						Log.i("MagnetSDK","All injected");
						break;
					}
					Log.i("MagnetSDK","Sleep inject");
					try {
						if (i < 30) {
							Thread.sleep(1000);
							i++;
						} else {
							WhoIsNotInjected();
							break;
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}

				//AdMob
				 if (Settings.AdMob_Work) 
				 {
					 // Needs an app id plus at least one placement. For example, an app id with
					 // only a rewarded id passes, while an app id with no placements clears
					 // AdMob_Work, so CheckAllInitialized stops waiting on AdMob.
					 if (!Settings.isNullOrEmpty(Settings.AdMob_AppId) && ( !Settings.isNullOrEmpty(Settings.AdMob_Banner)  || !Settings.isNullOrEmpty(Settings.AdMob_Interstitial)  ||  !Settings.isNullOrEmpty(Settings.AdMob_Rewarded)))
					 {
						 Unity_admob.Initialization();
					 }
					 else
					 {
						 Log.e("MagnetSDK","AdMob all placements is empty or null");
						 Settings.AdMob_Work = false;
					 }
				}

				 //Vungle 
				 if (Settings.Vungle_Work) 
				 {
					 if (!Settings.isNullOrEmpty(Settings.Vungle_AppId) && ( !Settings.isNullOrEmpty(Settings.Vungle_Interstitial)  ||  !Settings.isNullOrEmpty(Settings.Vungle_Rewarded)))
					 {
						 Unity_vungle.Initialization();
					 }
					 else
					 {
						 Log.e("MagnetSDK","Vungle all placements is empty or null");
						 Settings.Vungle_Work = false;
					 }
				}

                 //Applovin
                 if (Settings.Applovin_Work)
                 {
                     if (!Settings.isNullOrEmpty(Settings.Applovin_AppId))
                     {
                         Unity_applovin.Initialization();
                     }
                     else
                     {
                         Log.e("MagnetSDK","Applovin all placements is empty or null");
                         Settings.Applovin_Work = false;
                     }
                 }
			 //AppBrain
				 if (Settings.AppBrain_Work) 
				 {
						 // AppBrain is initialized without any id check.
						 Unity_appbrain.Initialization();
				}

				 //AdColony Work 
				 if (Settings.AdColony_Work) 
				 {

					 if (!Settings.isNullOrEmpty(Settings.AdColony_AppId) && ( !Settings.isNullOrEmpty(Settings.AdColony_Interstitial)  ||  !Settings.isNullOrEmpty(Settings.AdColony_Rewarded)))
					 {
						 Unity_adcolony.Initialization();
					 }
					 else
					 {
						 Log.e("MagnetSDK","AdColony all placements is empty or null");
						 Settings.AdColony_Work = false;
					 }
				}

				//StartApp Work 
				if (Settings.StartApp_Work) 
				{
					
					if (!Settings.isNullOrEmpty(Settings.StartApp_AppId))
					 {
						 Unity_startapp.Initialization();
					 }
					 else
					 {
						 Log.e("MagnetSDK","StartApp all placements is empty or null");
						 Settings.StartApp_Work = false;
					 }
				}
				
				//UnityAds Work 
				if (Settings.UnityAds_Work) 
				 {
					
					 if (!Settings.isNullOrEmpty(Settings.UnityAds_AppId))
					 {
						 Unity_unityads.Initialization();
					 }
					 else
					 {
						 Log.e("MagnetSDK","UnityAds all placements is empty or null");
						 Settings.UnityAds_Work = false;
					 }
				 }

				 //RevMob Work
				 if (Settings.RevMob_Work) 
				 {
					
					 if (!Settings.isNullOrEmpty(Settings.RevMob_AppId))
					 {
						 Unity_revmob.Initialization();
					 }
					 else
					 {
						 Log.e("MagnetSDK","RevMob all placements is empty or null");
						 Settings.RevMob_Work = false;
					 }

				 }

				 //Appnext_Work Work
				if (Settings.Appnext_Work) 
				{
					// Appnext needs no app id, only at least one of its three placement ids.
					if (!Settings.isNullOrEmpty(Settings.Appnext_Interstitial) || !Settings.isNullOrEmpty(Settings.Appnext_Rewarded) || !Settings.isNullOrEmpty(Settings.Appnext_Video))
					{
						 Unity_appnext.Initialization();
					}
					else
					{
						Log.e("MagnetSDK","Appnext all placements is empty or null");
						Settings.Appnext_Work = false;
					}
				}

				//Fyber_Work Work
				if (Settings.Fyber_Work) 
				{
					// Fyber needs both the app id and the secret token.
					if (!Settings.isNullOrEmpty(Settings.Fyber_AppId) && !Settings.isNullOrEmpty(Settings.Fyber_SecretToken))
					{
						 Unity_fyber.Initialization();
					}
					else
					{
						Log.e("MagnetSDK","Fyber all placements is empty or null");
						Settings.Fyber_Work = false;
					}
				}

				//Appodeal_Work Work
				if (Settings.Appodeal_Work) 
				{
					if (!Settings.isNullOrEmpty(Settings.Appodeal_AppId))
					{
						Unity_appodeal.Initialization();
					}
					else
					{
						Log.e("MagnetSDK","Appodeal all placements is empty or null");
						Settings.Appodeal_Work = false;
					}
				}

				// Runs on its own thread so that ChartBoost's wait on Appodeal does not hold the
				// outer thread. The Appodeal check above has already run, so Appodeal_Work is
				// settled by the time this reads it.
				new Thread(new Runnable() {
					@Override
					public void run() {

						//ChartBoost_Work Work
						if (Settings.ChartBoost_Work) 
						{
							if (!Settings.isNullOrEmpty(Settings.ChartBoost_AppId) && !Settings.isNullOrEmpty(Settings.ChartBoost_Signature))
							{
								//Chartboost and Appodeal work
								if (Settings.Appodeal_Work) {
									// Polls once a second with no limit; if Appodeal never sets
									// initialized, ChartBoost is never initialized and done stays
									// false.
									while (!Unity_appodeal.initialized) {
										Log.i("MagnetSDK","Sleep CB init");
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e1) {
											e1.printStackTrace();
										}
									}
									Log.i("MagnetSDK","Go CB init");
									try {
										// A fixed five second pause after Appodeal reports
										// initialized, before ChartBoost starts.
										Thread.sleep(5000);
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}
									Unity_chartboost.Initialization();
								} else {
									// Without Appodeal, ChartBoost gets a second load attempt if
									// the earlier one failed; a second failure clears
									// ChartBoost_Work so the wait below skips it.
									if (!Unity_chartboost.injected)
									{
										if (Inject("chartboost"))
											Unity_chartboost.Initialization();
										else
											Settings.ChartBoost_Work = false;
									}	
									else
									{
										Unity_chartboost.Initialization();
									}
								}

							}
							else
							{
								Log.e("MagnetSDK","ChartBoost all placements is empty or null");
								Settings.ChartBoost_Work = false;
							}
						}

						// Polls once a second; each failed check logs the name of the first
						// network still pending.
						while (!CheckAllInitialized()) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
						Log.i("MagnetSDK","All init");
						done = true;
					}
				}).start();


			}
		}).start();
	}

	public static boolean Inject(String dex_name) {
		// If getActivity returns null, this line throws NullPointerException, because it sits
		// outside the try.
		Context app = getActivity().getApplicationContext();
		try {
			// Loads the asset named by the argument plus .dex, so admob becomes admob.dex; any
			// Exception from the load makes this return false instead of propagating.
			Dexter.loadFromAssets(app, dex_name + ".dex");
		} catch (Exception e) {
			Log.d("MagnetSDK","Dex error");
			return false;
		}
    	return true;
	}


	/**
	 * True only when all eleven listed injected flags are set; ChartBoost is not among them.
	 */
	public boolean CheckAllInjected() {
		return (Unity_admob.injected) && (Unity_vungle.injected)
				&& (Unity_startapp.injected) && (Unity_appbrain.injected)&& (Unity_adcolony.injected) && (Unity_unityads.injected) && (Unity_revmob.injected) && (Unity_appnext.injected)
				&& (Unity_applovin.injected) && (Unity_fyber.injected) && (Unity_appodeal.injected);
	}
	
	
	
	/**
	 * Checks networks in a fixed order and returns false at the first one whose _Work flag is on
	 * and whose initialized flag is off. A network with _Work off never blocks, so clearing that
	 * flag is how a failed network is dropped from the wait.
	 */
	public boolean CheckAllInitialized() {

		//Ждем Admob init
		if ( Settings.AdMob_Work && !Unity_admob.initialized)
		{
			Log.e("MagnetSDK","Admob");
			return false;
		}
		//Ждем AdColony init
		if ( Settings.AdColony_Work && !Unity_adcolony.initialized) 
		{ 
			Log.e("MagnetSDK","Adcolony");
			return false;
		}
		//Ждем AppBrain init
		if ( Settings.AppBrain_Work && !Unity_appbrain.initialized) 
		{ 
			Log.e("MagnetSDK","Appbrain");
			return false;
		}
		//Ждем Appodeal init
		if ( Settings.Appodeal_Work && !Unity_appodeal.initialized) 
		{ 
			Log.e("MagnetSDK","Appodeal");
			return false;
		}
		//Ждем Applovin init
		if ( Settings.Applovin_Work && !Unity_applovin.initialized) 
		{
			Log.e("MagnetSDK","Applovin_Work");
			return false;
		}
		//Ждем Appnext_Work init
		if ( Settings.Appnext_Work && !Unity_appnext.initialized) {

			Log.e("MagnetSDK","Appnext_Work");
			return false;
		}
		//Ждем ChartBoost_Work init
		if ( Settings.ChartBoost_Work && !Unity_chartboost.initialized)
		{
			Log.e("MagnetSDK","ChartBoost_Work");
			return false;
		}
		//Ждем Fyber_Work init
		if ( Settings.Fyber_Work && !Unity_fyber.initialized) {

			Log.e("MagnetSDK","Fyber_Work");
			return false;
		}
		//Ждем RevMob_Work init
		if (Settings.RevMob_Work && !Unity_revmob.initialized) {

			Log.e("MagnetSDK","RevMob_Work");
			return false;
		}
		//Ждем StartApp_Work init
		if (Settings.StartApp_Work && !Unity_startapp.initialized) {
			Log.e("MagnetSDK","StartApp_Work");
			return false;
		}
		//Ждем UnityAds_Work init
		if (Settings.UnityAds_Work && !Unity_unityads.initialized) {

			Log.e("MagnetSDK","UnityAds_Work");
			return false;
		}
		//Ждем Vungle init
		if (Settings.Vungle_Work && !Unity_vungle.initialized) 
		{
			Log.e("MagnetSDK","Vungle");
			return false;
		}
		
		return true;

	}
	
	// Disables every enabled network that has not finished initializing
	public void DisableSponsor() {

		// Uses the same conditions as CheckAllInitialized, so after this runs that method returns
		// true as long as no _Work flag is set again and no initialized flag is cleared.
		if ( Settings.AdMob_Work && !Unity_admob.initialized)
		{
			Settings.AdMob_Work = false;
		}
		if ( Settings.AdColony_Work && !Unity_adcolony.initialized) 
		{ 
			Settings.AdColony_Work = false;
		}
		if ( Settings.AppBrain_Work && !Unity_appbrain.initialized) 
		{ 
			Settings.AppBrain_Work = false;
		}
		if ( Settings.Appodeal_Work && !Unity_appodeal.initialized) 
		{ 
			Settings.Appodeal_Work = false;
		}
		if ( Settings.Applovin_Work && !Unity_applovin.initialized) 
		{
			Settings.Applovin_Work = false;
		}
		if ( Settings.Appnext_Work && !Unity_appnext.initialized) {
			Settings.Appnext_Work = false;
		}
		if ( Settings.ChartBoost_Work && !Unity_chartboost.initialized)
		{
			Settings.ChartBoost_Work = false;
		}
		if ( Settings.Fyber_Work && !Unity_fyber.initialized) {
			Settings.Fyber_Work = false;
		}
		if (Settings.RevMob_Work && !Unity_revmob.initialized) {
			Settings.RevMob_Work = false;
		}
		if (Settings.StartApp_Work && !Unity_startapp.initialized) {
			Settings.StartApp_Work = false;
		}
		if (Settings.UnityAds_Work && !Unity_unityads.initialized) {
			Settings.UnityAds_Work = false;
		}
		if (Settings.Vungle_Work && !Unity_vungle.initialized)
		{
			Settings.Vungle_Work = false;
		}
	}
	
	
	/**
	 * Called after the injection wait times out; clears the _Work flag of each network whose
	 * injected flag is still off, so Inject skips Initialization for any network whose code did
	 * not load.
	 */
	public static void WhoIsNotInjected()
	{
		//ChartBoost_Work Work
		if ( !Settings.Appodeal_Work)
		{
			if (Settings.ChartBoost_Work) {		
				if (!Unity_chartboost.injected) 
				{
					Settings.ChartBoost_Work = false;
				}
			}
		}
		// On the path from Inject, Appodeal and AppBrain were marked injected before the wait, so
		// these two branches change nothing there.
		if (!Unity_appodeal.injected) 
		{
			Settings.Appodeal_Work = false;
		}
		if (!Unity_appbrain.injected) 
		{
			Settings.AppBrain_Work = false;
		}
		if (!Unity_admob.injected) 
		{
			Settings.AdMob_Work = false;
		}
		if (!Unity_adcolony.injected) 
		{
			Settings.AdColony_Work = false;
		}
		if (!Unity_applovin.injected) 
		{
			Settings.Applovin_Work = false;
		}
		if (!Unity_appnext.injected) 
		{
			Settings.Appnext_Work = false;
		}
		if (!Unity_fyber.injected) 
		{
			Settings.Fyber_Work = false;
		}
		if (!Unity_revmob.injected) 
		{
			Settings.RevMob_Work = false;
		}
		if (!Unity_startapp.injected) 
		{
			Settings.StartApp_Work = false;
		}
		if (!Unity_unityads.injected) 
		{
			Settings.UnityAds_Work = false;
		}
		if (!Unity_vungle.injected) 
		{
			Settings.Vungle_Work = false;
		}
	}
}
