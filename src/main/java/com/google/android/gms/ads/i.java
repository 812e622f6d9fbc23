/*
 * Keeps the current aeo and stored j callbacks behind one lock object, so reads and replacements
 * from different threads see a consistent pair. a(aeo) replaces the controller and, when callbacks
 * are stored, wraps them in afo and registers them on the new controller; a() reads the controller
 * under the same lock.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.t;
import com.google.android.gms.internal.aeo;
import com.google.android.gms.internal.afo;
import com.google.android.gms.internal.atc;
import com.google.android.gms.internal.ig;

@atc
public final class i {
    /**
     * Private monitor used for every access to b and c.
     */
    private final Object a = new Object();
    private j c;
    private aeo b;

    public final void a(aeo controller) {
        synchronized (this.a) {
            this.b = controller;
            // Without stored callbacks, the controller is only recorded and nothing is registered.
            if (this.c != null) {
                // re-register the stored lifecycle callbacks with the new controller
                j callbacks = this.c;
                t.a(callbacks, "VideoLifecycleCallbacks may not be null.");
                // Java monitors are reentrant, so re-locking the lock this thread already holds
                // does not block.
                synchronized (this.a) {
                    this.c = callbacks;
                    // Passing a null controller stores null and skips registration.
                    if (this.b != null) {
                        try {
                            this.b.a(new afo(callbacks));
                        } catch (RemoteException e) {
                            ig.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                        }
                    }
                }
            }
        }
    }

    public final aeo a() {
        aeo current;
        // Reading under the lock returns the most recent controller set by a(aeo) on any thread.
        synchronized (this.a) {
            current = this.b;
        }
        return current;
    }
}
