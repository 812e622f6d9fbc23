// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.os.RemoteException;

/** The video controller. */
public interface aeo {
    void a(afo callbacks) throws RemoteException;
}
