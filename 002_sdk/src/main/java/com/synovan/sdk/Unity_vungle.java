/*
 * Wraps the Vungle SDK for one interstitial and one rewarded placement, whose ids come from
 * Settings. Initialization runs VunglePub.init on a background thread with both placement ids.
 * Load, isReady and Show then work on the shared VunglePub instance through the matching placement
 * id, with loading and playing posted to the UI thread. Each method returns early when
 * Settings.Vungle_Work is off or Settings.isNullOrEmpty reports true for its placement id, so a
 * network with only one placement configured serves only that kind.
 */
package com.synovan.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

public class Unity_vungle {

    public static Boolean initialized = false;
    public static Boolean injected = false;

    public static Activity _activity;
    private static Activity getActivity() {
        return (_activity != null) ? _activity : UnityPlayer.currentActivity;
    }

    public static void Initialization() {
        (new Thread(new Runnable() {
            public void run() {
                try {

                    Log.d("MagnetSDK", "Unity_Vungle Initialization");
                    Context context = UserManager.getActivity().getApplicationContext();
                    // Both ids are registered at init; the guards in the later methods cover
                    // either one being absent.
                    String[] placementIds = {Settings.Vungle_Interstitial, Settings.Vungle_Rewarded};
                    final VunglePub vunglePub = VunglePub.getInstance();
                    vunglePub.init(context, Settings.Vungle_AppId, placementIds, new VungleInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d("MagnetSDK", "Unity_Vungle onSuccess");
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // getMessage can return null, which the concatenation turns into the
                            // text null.
                            Log.d("MagnetSDK", "Unity_Vungle onFailure" + throwable.getMessage());
                        }
                    });
                    // Set as soon as init returns, before onSuccess or onFailure runs, so true
                    // does not mean the SDK started successfully.
                    initialized = true;
                } catch (Exception e) {
                    Log.d("MagnetSDK", "Error Unity_Vungle Initialization");
                }

            }
        })).start();
    }

    public static boolean isReadyR() {
        if (!Settings.Vungle_Work) return false;
        // Skips the SDK query when no rewarded placement is configured.
        if (Settings.isNullOrEmpty(Settings.Vungle_Rewarded)) return false;
        Log.i("MagnetSDK", "Vungle isReadyR()");
        final VunglePub vunglePub = VunglePub.getInstance();
        // Readiness is whatever VunglePub reports for the placement; this class keeps no ad state
        // of its own.
        return vunglePub.isAdPlayable(Settings.Vungle_Rewarded);
    }

    public static void ShowR() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (!Settings.Vungle_Work) return;
                if (Settings.isNullOrEmpty(Settings.Vungle_Rewarded)) return;
                Log.i("MagnetSDK", "Vungle ShowR()");
                final VunglePub vunglePub = VunglePub.getInstance();
                // A new default AdConfig is passed on each play, so no custom options are applied.
                vunglePub.playAd(Settings.Vungle_Rewarded, new AdConfig());
            }
        });
    }

    public static void LoadR() {
        // Requests the rewarded ad on the UI thread; whether it arrived shows up later through
        // isReadyR.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

                if (!Settings.Vungle_Work) return;
                if (Settings.isNullOrEmpty(Settings.Vungle_Rewarded)) return;
                Log.i("MagnetSDK", "Vungle LoadR()");
                final VunglePub vunglePub = VunglePub.getInstance();
                vunglePub.loadAd(Settings.Vungle_Rewarded);
            }
        });
    }

    public static boolean isReadyI() {
        if (!Settings.Vungle_Work) return false;
        // Same check as isReadyR, against the interstitial placement id.
        if (Settings.isNullOrEmpty(Settings.Vungle_Interstitial)) return false;
        Log.i("MagnetSDK", "Vungle isReadyI()");
        final VunglePub vunglePub = VunglePub.getInstance();
        return vunglePub.isAdPlayable(Settings.Vungle_Interstitial);
    }

    public static void ShowI() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (!Settings.Vungle_Work) return;
                if (Settings.isNullOrEmpty(Settings.Vungle_Interstitial)) return;
                Log.i("MagnetSDK", "Vungle ShowI()");
                final VunglePub vunglePub = VunglePub.getInstance();
                // Plays without checking isAdPlayable, so callers should check isReadyI first.
                vunglePub.playAd(Settings.Vungle_Interstitial, new AdConfig());
            }
        });
    }

    public static void LoadI() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

                if (!Settings.Vungle_Work) return;
                if (Settings.isNullOrEmpty(Settings.Vungle_Interstitial)) return;
                Log.i("MagnetSDK", "Vungle LoadI()");
                final VunglePub vunglePub = VunglePub.getInstance();
                // Loads the interstitial placement; with Vungle_Work off or no id configured the
                // posted task just returns.
                vunglePub.loadAd(Settings.Vungle_Interstitial);
            }
        });
    }

}
