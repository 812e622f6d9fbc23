/*
 * Sends an ad request to a loader: a(d) takes the request's aev, passes it with the stored Context
 * to acp.a, and hands the result to the adm supplied at construction.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.acp;
import com.google.android.gms.internal.adm;
import com.google.android.gms.internal.aev;
import com.google.android.gms.internal.ig;

public class b {
    private final acp a;
    private final Context b;
    private final adm c;

    b(Context context, adm adLoader) {
        // Package constructor that fills the third field with the static acp.a.
        this(context, adLoader, acp.a);
    }

    private b(Context context, adm adLoader, acp factory) {
        this.b = context;
        this.c = adLoader;
        this.a = factory;
    }

    public final void a(d request) {
        aev requestData = request.a();
        // A RemoteException from the loader goes to ig.b with the message and does not reach the
        // caller, so a failed load returns normally.
        try {
            this.c.a(acp.a(this.b, requestData));
        } catch (RemoteException e) {
            ig.b("Failed to load ad.", e);
        }
    }
}
