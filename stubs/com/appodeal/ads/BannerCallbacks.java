// Stand-in for the Appodeal SDK (ad service, not served): the banner events Unity_appodeal hears.
package com.appodeal.ads;

public interface BannerCallbacks
{
	void onBannerLoaded(int height, boolean isPrecache);
	void onBannerFailedToLoad();
	void onBannerShown();
	void onBannerClicked();
}
