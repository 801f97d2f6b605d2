/*
 * Holds each network's switch and ids as public static fields, which every bridge and UserManager
 * read. The tests show Inject turning a *_Work flag off when that network's dex does not load or
 * its ids are empty.
 */
package com.synovan.sdk;

/**
 * Static settings that the game sets from Unity before UserManager.Inject. A network runs only
 * while its *_Work flag is true; the ids and placements are the ones its dashboard gives.
 */
public class Settings
{
	public static boolean AdMob_Work;
	public static String AdMob_AppId;
	public static String AdMob_Banner;
	public static String AdMob_Interstitial;
	public static String AdMob_Rewarded;

	public static boolean Vungle_Work;
	public static String Vungle_AppId;
	public static String Vungle_Interstitial;
	public static String Vungle_Rewarded;

	public static boolean Applovin_Work;
	public static String Applovin_AppId;

	public static boolean AppBrain_Work;

	public static boolean AdColony_Work;
	public static String AdColony_AppId;
	public static String AdColony_Interstitial;
	public static String AdColony_Rewarded;

	public static boolean StartApp_Work;
	public static String StartApp_AppId;

	public static boolean UnityAds_Work;
	public static String UnityAds_AppId;

	public static boolean RevMob_Work;
	public static String RevMob_AppId;

	public static boolean Appnext_Work;
	public static String Appnext_Interstitial;
	public static String Appnext_Rewarded;
	public static String Appnext_Video;

	public static boolean Fyber_Work;
	public static String Fyber_AppId;
	public static String Fyber_SecretToken;

	public static boolean Appodeal_Work;
	public static String Appodeal_AppId;
	public static boolean Appodeal_Testmode;

	public static boolean ChartBoost_Work;
	public static String ChartBoost_AppId;
	public static String ChartBoost_Signature;

	/**
	 * Null and "" count alike, so an id that was never set and a blank one are both missing; for
	 * example, AdColony_Interstitial = "" fails the same way as null.
	 */
	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.isEmpty();
	}
}
