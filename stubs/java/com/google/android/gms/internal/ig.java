// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.util.Log;

/** The ad SDK's log. */
public final class ig {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
