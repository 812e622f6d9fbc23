// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.common.internal;

/** Preconditions. */
public final class t {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
