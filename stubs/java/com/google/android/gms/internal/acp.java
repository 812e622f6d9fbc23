// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.content.Context;

/** Turns an ad request into what the ad loader takes. */
public class acp {
    public static final acp a = new acp();

    public static aev a(Context context, aev request) {
        return request;
    }
}
