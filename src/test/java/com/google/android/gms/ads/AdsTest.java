/*
 * Robolectric tests that pin down, through their assertions, how the ad SDK classes behave: a
 * result taken from the object built by new e() keeps the values it had then, the AdMob extras
 * flag _emulatorLiveAds adds the device to the emulator set, b hands the result to its callback
 * and only logs a RemoteException under the "Ads" tag, h rejects a null Context, and
 * com.google.android.gms.a.b.a maps null, a local object and a plain Binder differently.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.aev;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The rules of the ad SDK's own classes in the first commit, on the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The device id that the assertions expect to be in the set, even though the tests never add
     * it.
     */
    private static final String DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";

    @Test
    public void aRequestSnapshotsItsBuilder() {
        e builder = new e().b("first").a(3);
        d request = builder.a();
        // Changing the builder after a() must leave the earlier result's test devices and gender
        // as they were.
        builder.b("later").a(1);

        assertEquals(new HashSet<>(Arrays.asList(DEVICE, "first")), request.a().testDevices);
        assertEquals(3, request.a().gender);
    }

    @Test
    public void adMobExtrasForLiveEmulatorAdsAlsoRegisterTheDevice() {
        Bundle live = new Bundle();
        live.putBoolean("_emulatorLiveAds", true);
        Bundle notLive = new Bundle();

        assertEquals(new HashSet<>(Arrays.asList(DEVICE)), new e().a(AdMobAdapter.class, live).a().a().emulatorDevices);
        // The device is added only when the extras are registered for AdMobAdapter and carry the
        // flag set to true.
        assertTrue(new e().a(AdMobAdapter.class, notLive).a().a().emulatorDevices.isEmpty());
        assertTrue(new e().a(Object.class, live).a().a().emulatorDevices.isEmpty());
    }

    @Test
    public void theLoaderGetsTheRequestAndARemoteFailureIsOnlyLogged() {
        Context context = RuntimeEnvironment.getApplication();
        d request = new e().a();
        List<aev> loaded = new ArrayList<>();
        new b(context, loaded::add).a(request);
        assertEquals(Arrays.asList(request.a()), loaded);

        // The callback throws, and the test expects b to catch the exception and log "Failed to
        // load ad." instead of letting it through.
        new b(context, r -> {
            throw new RemoteException("gone");
        }).a(request);
        assertEquals("Failed to load ad.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void anInterstitialRefusesANullContext() {
        NullPointerException refused = assertThrows(NullPointerException.class, () -> new h(null));
        assertEquals("Context cannot be null", refused.getMessage());
    }

    @Test
    public void aBinderGivesItsLocalWrapperOrAProxy() {
        com.google.android.gms.a.b local = new com.google.android.gms.a.b();
        assertNull(com.google.android.gms.a.b.a(null));
        assertSame(local, com.google.android.gms.a.b.a(local));
        // A plain Binder that is not a local object is expected to come back wrapped as
        // com.google.android.gms.a.c.
        assertTrue(com.google.android.gms.a.b.a(new Binder()) instanceof com.google.android.gms.a.c);
    }
}
