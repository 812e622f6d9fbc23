// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

/** The proxy side of a binder interface, over a remote binder. */
public class uf implements IInterface {
    private final IBinder remote;

    protected uf(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
