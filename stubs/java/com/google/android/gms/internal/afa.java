// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.c;

/** The interstitial ad's manager: it takes its settings and loads nothing. */
public final class afa {
    public afa(Context context) {
    }

    public void a(AdListener listener) {
    }

    public void a(aci listener) {
    }

    public void a(String adUnitId) {
    }

    public void a(boolean value) {
    }

    public void a(aev request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void a(c listener) {
    }
}
