// Stand-in for the StartApp SDK (ad service, not served), with only the calls Unity_startapp
// makes: an ad loads in one mode once the SDK is initialized, and shows once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad
{
	public enum AdMode { FULLPAGE, REWARDED_VIDEO, VIDEO }

	private AdMode loaded;

	public StartAppAd(Context context) {}

	// The stand-in shows no splash and no ads of its own, so there is nothing to turn off.
	public static void disableSplash() {}
	public static void disableAutoInterstitial() {}

	public void loadAd(AdMode mode, AdEventListener listener)
	{
		if (StartAppSDK.appId == null)
		{
			listener.onFailedToReceiveAd(this);
			return;
		}
		loaded = mode;
		listener.onReceiveAd(this);
	}

	@Override
	public boolean show()
	{
		if (loaded == null) return false;
		Log.i("StartApp", "shown " + loaded);
		loaded = null;
		return true;
	}
}
