// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import com.google.android.gms.ads.j;

/** The video lifecycle callbacks, as the video controller takes them. */
public final class afo {
    public final j callbacks;

    public afo(j callbacks) {
        this.callbacks = callbacks;
    }
}
