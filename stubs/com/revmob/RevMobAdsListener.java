// Stand-in for the RevMob SDK (ad service, not served): the load events Unity_revmob hears.
package com.revmob;

public class RevMobAdsListener
{
	public void onRevMobAdReceived() {}
	public void onRevMobAdNotReceived(String message) {}
	public void onRevMobVideoLoaded() {}
	public void onRevMobRewardedVideoLoaded() {}
}
