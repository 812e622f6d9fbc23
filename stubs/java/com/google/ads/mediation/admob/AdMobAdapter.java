// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.ads.mediation.admob;

/** The AdMob mediation adapter. */
public final class AdMobAdapter {
}
