// Stand-in for the Vungle SDK (ad service, not served): the outcome of init.
package com.vungle.publisher;

public interface VungleInitListener
{
	void onSuccess();
	void onFailure(Throwable throwable);
}
