// Stand-in for the Chartboost SDK (ad service, not served): the interstitial events
// Unity_chartboost hears.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate
{
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
	public void didDismissInterstitial(String location) {}
	public void didDisplayInterstitial(String location) {}
}
