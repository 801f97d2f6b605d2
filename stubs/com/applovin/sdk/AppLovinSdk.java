// Stand-in for the AppLovin SDK (ad service, not served): only the start Unity_applovin makes.
package com.applovin.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class AppLovinSdk
{
	private final String sdkKey;

	private AppLovinSdk(String sdkKey)
	{
		this.sdkKey = sdkKey;
	}

	public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context)
	{
		if (TextUtils.isEmpty(sdkKey)) throw new IllegalArgumentException("AppLovin sdk key is empty");
		return new AppLovinSdk(sdkKey);
	}

	/**
	 * Only logs here, where the real initializeSdk starts the SDK.
	 */
	public void initializeSdk()
	{
		Log.i("AppLovin", "initialized " + sdkKey);
	}
}
