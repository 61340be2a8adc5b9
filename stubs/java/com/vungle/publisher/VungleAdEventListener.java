// Stand-in for the Vungle SDK (see VunglePub).
package com.vungle.publisher;

public interface VungleAdEventListener {
}
