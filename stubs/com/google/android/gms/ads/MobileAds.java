// Stand-in for Google's AdMob SDK (ad service, not served): only the start Unity_admob makes.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class MobileAds
{
	public static void initialize(Context context, String applicationCode)
	{
		if (TextUtils.isEmpty(applicationCode)) throw new IllegalArgumentException("AdMob app id is empty");
		Log.i("AdMob", "initialized " + applicationCode);
	}
}
