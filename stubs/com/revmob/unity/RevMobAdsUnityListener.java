// Stand-in for the RevMob SDK (ad service, not served): the session listener Unity_revmob hands
// to start, named by the Unity object and method it would report to.
package com.revmob.unity;

import com.revmob.RevMobAdsListener;

public class RevMobAdsUnityListener extends RevMobAdsListener
{
	/**
	 * Both arguments are ignored here, so no event reaches the Unity object.
	 */
	public RevMobAdsUnityListener(String gameObject, String method) {}
}
