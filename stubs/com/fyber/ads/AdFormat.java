// Stand-in for the Fyber SDK (ad service, not served): the ad formats it requests.
package com.fyber.ads;

public enum AdFormat { INTERSTITIAL, REWARDED_VIDEO }
