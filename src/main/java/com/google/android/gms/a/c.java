/*
 * Proxy that b.a(IBinder) builds around a binder lacking a local implementation.
 */
package com.google.android.gms.a;

import android.os.IBinder;

import com.google.android.gms.internal.uf;

public final class c extends uf implements a {
    c(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
