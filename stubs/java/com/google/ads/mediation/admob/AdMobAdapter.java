// Stand-in for the AdMob SDK (see com.google.android.gms.ads.AdView): the key for AdMob's own
// request extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
