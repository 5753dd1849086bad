/*
 * Robolectric tests run the SDK's init against a local HTTP server that is started once for the
 * whole class, and its address goes both into a system property and into each Profile. A shared
 * init helper resets the manager when an earlier init left a context, then waits for the
 * listener's status. The profiling test also sends HTTP through a second local server acting as
 * proxy, and clears the ProfilingController's static instance before calling init.
 */
package com.pelvinex.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalsalio.TrustDefender.Visa.ConnectionStatus;
import com.dalsalio.TrustDefender.Visa.ProfilingController;
import com.pelvinex.internal.CheckoutSession;
import com.pelvinex.internal.VisaCheckoutManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ProfilingStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisaCheckoutSdkTest {
    /**
     * Shared by every test: startServer creates it once before any test and stopServer shuts it
     * down after all of them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The library's outside services at the stand-in, as the start command points them
        System.setProperty("visa.services.url", server.url() + "/visa");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later classes in the same JVM from getting this stopped
        // server's address.
        System.clearProperty("visa.services.url");
    }

    /** Runs init with the api key, from a fresh sdk, and waits for the listener's status. */
    static List<Object> init(String apiKey) throws Exception {
        // Resets only when BaseHelper already holds a context, so the first init in the JVM skips
        // the reset.
        if (com.pelvinex.internal.BaseHelper.getContext() != null) {
            VisaCheckoutManager.getInstance().reset();
        }
        // The listener adds the code first and then the message, so index 0 holds the int code and
        // index 1 the text; an empty list means no callback came in time.
        final List<Object> status = new ArrayList<>();
        Profile profile = new Profile.ProfileBuilder(apiKey, server.url() + "/visa").build();
        VisaCheckoutSdk.init(RuntimeEnvironment.getApplication(), profile, new VisaCheckoutSdkInitListener() {
            @Override
            public void status(int code, String message) {
                status.add(code);
                status.add(message);
            }
        });
        // Polls at most 100 times with a 50 ms sleep, about 5 seconds, and idles the main looper
        // each time so callbacks posted to it can run.
        for (int i = 0; i < 100 && status.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return status;
    }

    @Test
    public void initLoadsTheMerchantAndChecksTheSdkVersion() throws Exception {
        List<Object> status = init("standin-visa-key");
        assertEquals(0, status.get(0));
        assertEquals("success", status.get(1));
        assertTrue(VisaCheckoutManager.getInstance().isInitialized());
        assertEquals("Stand-in Office Store", com.pelvinex.internal.CheckoutSession.getInstance().getProfile().getDisplayName());
    }

    @Test
    public void initWithAnUnknownApiKeyReportsTheMerchant() throws Exception {
        List<Object> status = init("no-such-key");
        assertEquals(1, status.get(0));
    }

    @Test
    public void initProfilesTheDeviceUnderTheCheckoutSession() throws Exception {
        ProfilingStandIn profiling = ProfilingStandIn.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(profiling.port()));
        // Nulls the static instance field before init runs with the proxy properties in place.
        ReflectionHelpers.setStaticField(ProfilingController.class, "instance", null);
        try {
            init("standin-visa-key");
            String session = CheckoutSession.getInstance().getCheckoutId();
            // Uses the same 100 by 50 ms bound as init but does not idle the looper; it only reads
            // the result status.
            for (int i = 0; i < 100 && ProfilingController.getInstance().getResult().status != ConnectionStatus.THM_OK; i++) {
                Thread.sleep(50);
            }
            assertEquals(ConnectionStatus.THM_OK, ProfilingController.getInstance().getResult().status);
            // The profiling server stores fields under each session id, so the test finds the
            // device's model only if profiling used the checkout id.
            Map<String, String> profile = profiling.session(session);
            assertEquals(Build.MODEL, profile.get("model"));
            assertEquals(Build.VERSION.RELEASE, profile.get("os-version"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            profiling.stop();
        }
    }
}
