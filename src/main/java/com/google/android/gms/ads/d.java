/*
 * Request object built only from an e: the constructor makes an aev from the builder's aex, and
 * a() returns that one aev on every call.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.aev;

public final class d {
    private final aev a;

    private d(e builder) {
        this.a = new aev(builder.a);
    }

    /**
     * The byte argument is ignored; this constructor just forwards to the private one.
     */
    d(e builder, byte ignored) {
        this(builder);
    }

    public final aev a() {
        return this.a;
    }
}
