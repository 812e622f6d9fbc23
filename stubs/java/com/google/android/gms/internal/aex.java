// Stand-in for the ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

/** The ad request builder's data: it holds what com.google.android.gms.ads.e hands it. */
public final class aex {
    final HashSet<String> testDevices = new LinkedHashSet<>();
    final HashSet<String> emulatorDevices = new LinkedHashSet<>();
    final HashSet<String> deviceIds = new LinkedHashSet<>();
    final HashMap<Class, Bundle> networkExtras = new HashMap<>();
    int gender = -1;
    Location location;
    Date birthday;
    boolean flagA;
    boolean flagB;

    public void a(int gender) {
        this.gender = gender;
    }

    public void a(Location location) {
        this.location = location;
    }

    public void a(Class adapter, Bundle extras) {
        networkExtras.put(adapter, extras);
    }

    public void a(String deviceId) {
        deviceIds.add(deviceId);
    }

    public void a(Date birthday) {
        this.birthday = birthday;
    }

    public void a(boolean value) {
        flagA = value;
    }

    public void b(String deviceId) {
        testDevices.add(deviceId);
    }

    public void b(boolean value) {
        flagB = value;
    }

    public void c(String deviceId) {
        emulatorDevices.add(deviceId);
    }
}
