// Stand-in for the Appnext SDK (ad service, not served): only the start Unity_appnext makes.
package com.appnext.base;

import android.content.Context;
import android.util.Log;

public class Appnext
{
	/**
	 * Only logs here; the real Appnext.init starts the SDK.
	 */
	public static void init(Context context)
	{
		Log.i("Appnext", "initialized for " + context.getPackageName());
	}
}
