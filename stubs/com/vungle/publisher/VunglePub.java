// Stand-in for the Vungle SDK (ad service, not served), with only the calls Unity_vungle makes:
// init takes the placements, a placement loads only once it is known, and plays once a load;
// an empty placement id is refused.
package com.vungle.publisher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class VunglePub
{
	static VunglePub instance;

	private final Set<String> placements = new HashSet<>();
	private final Set<String> loaded = new HashSet<>();

	public static VunglePub getInstance()
	{
		if (instance == null) instance = new VunglePub();
		return instance;
	}

	public void init(Context context, String appId, String[] placementIds, VungleInitListener listener)
	{
		if (TextUtils.isEmpty(appId))
		{
			listener.onFailure(new IllegalArgumentException("Vungle app id is empty"));
			return;
		}
		for (String placementId : placementIds)
			if (!TextUtils.isEmpty(placementId)) placements.add(placementId);
		Log.i("Vungle", "initialized " + appId + " with " + placements);
		listener.onSuccess();
	}

	public void loadAd(String placementId)
	{
		if (placements.contains(checked(placementId))) loaded.add(placementId);
	}

	public boolean isAdPlayable(String placementId)
	{
		return loaded.contains(checked(placementId));
	}

	/**
	 * The config is ignored here, while Vungle applies its play options.
	 */
	public void playAd(String placementId, AdConfig config)
	{
		if (loaded.remove(checked(placementId))) Log.i("Vungle", "played " + placementId);
	}

	private static String checked(String placementId)
	{
		if (TextUtils.isEmpty(placementId)) throw new IllegalArgumentException("Vungle placement id is empty");
		return placementId;
	}
}
