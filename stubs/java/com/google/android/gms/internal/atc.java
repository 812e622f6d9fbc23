// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

/** Marks the ad SDK's own classes. */
public @interface atc {
}
