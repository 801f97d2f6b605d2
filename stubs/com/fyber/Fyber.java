// Stand-in for the Fyber SDK (ad service, not served), with only the calls Unity_fyber makes:
// start records the app id, and requests fail until it has.
package com.fyber;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class Fyber
{
	static String startedAppId;

	private final String appId;
	private String securityToken;

	private Fyber(String appId)
	{
		this.appId = appId;
	}

	public static Fyber with(String appId, Activity activity)
	{
		return new Fyber(appId);
	}

	public Fyber withSecurityToken(String token)
	{
		securityToken = token;
		return this;
	}

	public void start()
	{
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(securityToken))
			throw new IllegalArgumentException("Fyber app id or security token is empty");
		startedAppId = appId;
		Log.i("Fyber", "started " + appId);
	}

	public static boolean isStarted()
	{
		return startedAppId != null;
	}
}
