// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.ads;

/** An ad listener. */
public abstract class AdListener {
}
