/*
 * Wraps a single ade field that a() returns as is.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ade;
import com.google.android.gms.internal.atc;

@atc
public final class g {
    private ade a;

    public final ade a() {
        return this.a;
    }
}
