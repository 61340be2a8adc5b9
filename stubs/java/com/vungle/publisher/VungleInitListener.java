// Stand-in for the Vungle SDK (see VunglePub).
package com.vungle.publisher;

public interface VungleInitListener {
	void onSuccess();
	void onFailure(Throwable error);
}
