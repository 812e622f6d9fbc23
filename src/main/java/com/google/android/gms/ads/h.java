/*
 * Thin wrapper over one afa made from the Context: each public method forwards straight to it, and
 * a request d is unwrapped to its aev before being passed on.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.t;
import com.google.android.gms.internal.aci;
import com.google.android.gms.internal.afa;

public final class h {
    private final afa a;

    public h(Context context) {
        this.a = new afa(context);
        // Runs after afa is built from the same context.
        t.a(context, "Context cannot be null");
    }

    /**
     * The listener is registered twice, once as AdListener and once cast to aci, so it must
     * implement both.
     */
    public final void a(AdListener listener) {
        this.a.a(listener);
        this.a.a((aci) listener);
    }

    public final void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    public final void a(boolean value) {
        this.a.a(value);
    }

    public final void a(d request) {
        // Only the request's aev reaches afa; the d itself is not kept.
        this.a.a(request.a());
    }

    /**
     * The names cross here: a() forwards to afa.b(), while b() forwards to afa.a().
     */
    public final void a() {
        this.a.b();
    }

    public final void b() {
        this.a.a();
    }

    /**
     * Takes the reward listener type from the reward package, distinct from the AdListener
     * overload above.
     */
    public final void a(com.google.android.gms.ads.reward.c rewardedAdListener) {
        this.a.a(rewardedAdListener);
    }
}
