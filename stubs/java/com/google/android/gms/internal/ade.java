// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

/** The video controller's remote side. */
public interface ade {
}
