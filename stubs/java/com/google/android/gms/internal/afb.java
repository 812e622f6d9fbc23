// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.content.Context;
import android.util.Log;

/** The ad SDK's start-up. */
public final class afb {
    private static final afb instance = new afb();

    public static afb a() {
        return instance;
    }

    public void a(Context context, String appId) {
        Log.i("Ads", "ads stand-in started for " + context.getPackageName() + "; it serves no ad");
    }
}
