// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

/** An ad click listener. */
public interface aci {
}
