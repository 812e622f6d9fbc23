// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

/** Two option flags. */
public final class zzlw {
    public boolean a;
    public boolean b;
}
