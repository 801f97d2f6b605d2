// Stand-in for the AppBrain SDK (ad service, not served): only the start Unity_appbrain makes.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain
{
	/**
	 * Only logs here; the real AppBrain.init starts the SDK.
	 */
	public static void init(Context context)
	{
		Log.i("AppBrain", "initialized for " + context.getPackageName());
	}
}
