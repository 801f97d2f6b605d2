// Stand-in for the StartApp SDK (ad service, not served): init records the app id, and ads load
// only after it.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class StartAppSDK
{
	static String appId;

	public static void init(Activity activity, String appId, boolean returnAds)
	{
		if (TextUtils.isEmpty(appId)) throw new IllegalArgumentException("StartApp app id is empty");
		StartAppSDK.appId = appId;
		Log.i("StartApp", "initialized " + appId);
	}
}
