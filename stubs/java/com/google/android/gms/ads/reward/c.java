// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.ads.reward;

/** A rewarded video ad listener. */
public interface c {
}
