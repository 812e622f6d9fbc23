// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.a;

import android.os.IInterface;

/** The IObjectWrapper binder interface. */
public interface a extends IInterface {
}
