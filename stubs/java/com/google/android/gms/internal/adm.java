// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.os.RemoteException;

/** The ad loader. */
public interface adm {
    void a(aev request) throws RemoteException;
}
