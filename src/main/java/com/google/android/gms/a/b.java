/*
 * Binder entry point for the IObjectWrapper descriptor: each b attaches itself under it, and
 * a(IBinder) resolves any binder against that same descriptor.
 */
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ug;

public class b extends ug implements a {
    // returns the local implementation when available, a binder proxy otherwise
    public static a a(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        // An instanceof check, not a null check, picks the branch, so a local object that does not
        // implement a still gets wrapped in c.
        return (a) (iInterface instanceof a ? iInterface : new c(obj));
    }

    public b() {
        // Lets queryLocalInterface on this binder return this object itself.
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
