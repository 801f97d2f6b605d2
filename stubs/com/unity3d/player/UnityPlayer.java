// Stand-in for the Unity engine's player (the host, not served): the game's activity, which
// Unity sets before it calls the bridges.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	public static Activity currentActivity;
}
