// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.ads;

/** The video lifecycle callbacks. */
public abstract class j {
}
