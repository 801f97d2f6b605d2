// Stand-in for the AppLovin SDK (ad service, not served): its settings, all at their defaults.
package com.applovin.sdk;

/**
 * Empty here; the real class carries SDK options.
 */
public class AppLovinSdkSettings {}
