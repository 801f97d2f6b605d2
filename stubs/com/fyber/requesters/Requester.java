// Stand-in for the Fyber SDK (ad service, not served): a request for one ad format answers with
// the Intent that shows the ad, or fails before Fyber has started.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

public abstract class Requester
{
	public static final String ACTION_SHOW = "com.fyber.ads.SHOW";

	private final RequestCallback callback;
	private final AdFormat format;

	Requester(RequestCallback callback, AdFormat format)
	{
		this.callback = callback;
		this.format = format;
	}

	/**
	 * Answers at once and never with onAdNotAvailable, unlike Fyber, which replies after a network
	 * request and sends that when no ad fills it.
	 */
	public void request(Context context)
	{
		if (!Fyber.isStarted())
			callback.onRequestError(RequestError.SDK_NOT_STARTED);
		else
			callback.onAdAvailable(new Intent(ACTION_SHOW).putExtra("format", format.name()));
	}
}
