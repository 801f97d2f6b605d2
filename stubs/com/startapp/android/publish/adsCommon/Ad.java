// Stand-in for the StartApp SDK (ad service, not served): a loaded ad that can be shown.
package com.startapp.android.publish.adsCommon;

public abstract class Ad
{
	public abstract boolean show();
}
