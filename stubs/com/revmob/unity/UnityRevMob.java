// Stand-in for the RevMob SDK (ad service, not served): start opens the session for an app id,
// and ads load only once it is open.
package com.revmob.unity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class UnityRevMob
{
	static UnityRevMob session;

	public static UnityRevMob start(Activity activity, String appId, String wrapper, String wrapperVersion, RevMobAdsUnityListener listener)
	{
		if (TextUtils.isEmpty(appId)) throw new IllegalArgumentException("RevMob app id is empty");
		Log.i("RevMob", "started " + appId + " from " + wrapper + " " + wrapperVersion);
		session = new UnityRevMob();
		return session;
	}

	public static boolean isStarted()
	{
		return session != null;
	}
}
