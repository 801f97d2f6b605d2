// Stand-in for the AdColony SDK (ad service, not served): only the start Unity_adcolony makes.
package com.adcolony.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdColony
{
	/**
	 * Only logs the app id and the non-empty zones here, where the real AdColony.configure starts
	 * the SDK.
	 */
	public static boolean configure(Activity activity, String appId, String... zoneIds)
	{
		if (TextUtils.isEmpty(appId)) throw new IllegalArgumentException("AdColony app id is empty");
		List<String> zones = new ArrayList<>();
		for (String zoneId : zoneIds)
			if (!TextUtils.isEmpty(zoneId)) zones.add(zoneId);
		Log.i("AdColony", "configured " + appId + " with zones " + zones);
		return true;
	}
}
