/*
 * Copies the two boolean options out of a zzlw once at construction; a() and b() return those
 * copies, so later changes to the zzlw are not seen.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.atc;
import com.google.android.gms.internal.zzlw;

@atc
public final class k {
    private final boolean a;
    private final boolean b;

    public k(zzlw options) {
        this.a = options.a;
        this.b = options.b;
    }

    public final boolean a() {
        return this.a;
    }

    public final boolean b() {
        return this.b;
    }
}
