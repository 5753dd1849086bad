/*
 * Starts a StandInServer for each test, reads the configurator document from it with Jackson and
 * installs it in AppConfigurator, so DailyDeals finds its settings. The Access and AppConfigurator
 * singletons are reset by reflection before and after each test. The single test stops the server
 * before loading, so the request fails. load() then polls until the callback has delivered what it
 * was given, which must be null.
 */
package app.staples.mobile.cfa.cards;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.talterel.mobile.common.access.Access;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The daily deals card's data (the deals of the day themselves: HomePartTest): a failed request
 * reaches the card as a null browse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyDealsTest {
    private StandInServer server;

    /**
     * Access keeps its adapters, with the addresses they were made with, and AppConfigurator its
     * document, for the process: each test starts and ends without them.
     */
    static void forgetAccess() throws Exception {
        for (Class<?> singleton : new Class<?>[]{Access.class, AppConfigurator.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // The null receiver works because the field is static; the next getInstance() builds a
            // fresh object.
            instance.set(null, null);
        }
    }

    @Before
    public void configure() throws Exception {
        // Reset before the server starts, so no adapter still points at a previous test's address.
        forgetAccess();
        server = StandInServer.start();
        // Fields the document has but Configurator lacks are skipped instead of failing the read.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        Configurator document = mapper.readValue(new URL(server.url() + "/mobileServices/chapi/mcs/tag/android/1.0"), Configurator.class);
        AppConfigurator.getInstance().setConfigurator(document);
    }

    @After
    public void stop() throws Exception {
        // The test may have stopped the server itself and set it to null.
        if (server != null) server.stop();
        forgetAccess();
    }

    private Browse load() throws InterruptedException {
        // Atomics, because the callback may run on a thread other than the polling one.
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicReference<Browse> result = new AtomicReference<>();
        DailyDeals.loadDailyDeals("dailydeals", new DailyDealsCallback() {
            @Override
            public void onBrowseLoaded(Browse browse) {
                result.set(browse);
                done.set(true);
            }
        });
        // Up to 200 rounds of 25 ms, about 5 seconds. Each round idles the main looper so a
        // callback posted there can run; the assert fails if none arrived.
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.get());
        return result.get();
    }

    @Test
    public void aFailedRequestReachesTheCardAsNull() throws Exception {
        // Stopped before loading so the request cannot connect. The null makes the @After skip a
        // second stop.
        server.stop();
        server = null;
        assertNull(load());
    }
}
