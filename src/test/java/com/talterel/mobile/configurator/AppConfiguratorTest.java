/*
 * Each test clears the AppConfigurator and Access singletons by reflection and starts its own
 * server. loadConfigurator then fetches the document asynchronously. The test idles the main
 * looper until the callback reports a status, and then checks the url and key lookups against the
 * loaded document.
 */
package com.talterel.mobile.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfiguratorTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // the configurator and its API are process singletons that keep the first server's address
        ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
        ReflectionHelpers.setStaticField(Access.class, "instance", null);
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // Runs after each test; the next test's @Before starts a new server on a new address.
        server.stop();
    }

    @Test
    public void loadsTheDocumentAndAnswersLookUps() throws Exception {
        AtomicReference<AppConfigurator.Status> status = new AtomicReference<>();
        AppConfigurator configurator = AppConfigurator.getInstance();
        // The lambda keeps only the status and drops the error; a failed load therefore shows up
        // as a status other than STARTUP, or as null on a timeout.
        configurator.loadConfigurator(RuntimeEnvironment.getApplication(), server.url(), "android", "1.0",
                (result, error) -> status.set(result));
        // Waits at most 100 × 50 ms, idling the main looper each time so the callback posted there
        // can run.
        for (int i = 0; i < 100 && status.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(AppConfigurator.Status.STARTUP, status.get());
        // The expected url includes this test's server address, which is why the singletons had to
        // be cleared first.
        assertEquals(server.url() + "/bloomreach", configurator.findApiUrlByName("bloomreach"));
        assertNull(configurator.findApiUrlByName("unknown"));
        assertEquals("100", configurator.findKeyConfigByHolding("baseApi", "nephosThresholdForNewUser"));
        // A miss differs by lookup: an unknown api name gives null, but an unknown key gives an
        // empty string.
        assertEquals("", configurator.findKeyConfigByHolding("baseApi", "unknown"));
    }
}
