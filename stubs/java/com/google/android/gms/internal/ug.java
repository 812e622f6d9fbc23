// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The local side of a binder interface. */
public class ug extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
