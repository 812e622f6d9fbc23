// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** An ad request's data: a copy of the builder's at the time the request was built. */
public final class aev {
    public final Set<String> testDevices;
    public final Set<String> emulatorDevices;
    public final Set<String> deviceIds;
    public final Map<Class, Bundle> networkExtras;
    public final int gender;
    public final Location location;
    public final Date birthday;
    public final boolean flagA;
    public final boolean flagB;

    public aev(aex builder) {
        testDevices = new HashSet<>(builder.testDevices);
        emulatorDevices = new HashSet<>(builder.emulatorDevices);
        deviceIds = new HashSet<>(builder.deviceIds);
        networkExtras = new HashMap<>(builder.networkExtras);
        gender = builder.gender;
        location = builder.location;
        birthday = builder.birthday;
        flagA = builder.flagA;
        flagB = builder.flagB;
    }
}
