/*
 * Fluent builder for d requests: every setter forwards its value to one shared aex and returns
 * this for chaining. a() passes the builder to a new d, which builds its aev from that aex, so
 * values set later are not seen by an already built d.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.aex;

import java.util.Date;

public final class e {
    final aex a = new aex();

    public e() {
        // Runs on every new builder, so each request starts with this fixed string passed to
        // aex.b.
        this.a.b("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public final d a() {
        return new d(this, (byte) 0);
    }

    public final e a(int gender) {
        this.a.a(gender);
        return this;
    }

    public final e a(Location location) {
        this.a.a(location);
        return this;
    }

    public final e a(Class adapter, Bundle networkExtras) {
        this.a.a(adapter, networkExtras);
        // The extras are stored before the check, which needs both arguments non-null; getBoolean
        // gives false when the key is absent, so only AdMobAdapter with "_emulatorLiveAds" true
        // also passes the fixed string to aex.c.
        if (adapter.equals(AdMobAdapter.class) && networkExtras.getBoolean("_emulatorLiveAds")) {
            this.a.c("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return this;
    }

    public final e a(String deviceId) {
        this.a.a(deviceId);
        return this;
    }

    public final e a(Date birthday) {
        this.a.a(birthday);
        return this;
    }

    public final e a(boolean value) {
        this.a.a(value);
        return this;
    }

    /**
     * Goes to the same aex.b that the constructor called with the fixed string.
     */
    public final e b(String value) {
        this.a.b(value);
        return this;
    }

    public final e b(boolean value) {
        this.a.b(value);
        return this;
    }
}
