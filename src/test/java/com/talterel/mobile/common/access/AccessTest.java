/*
 * Before each test, Jackson reads the configurator document straight from the StandInServer and
 * installs it in the AppConfigurator singleton, so it is in place before any Access call. The
 * channel and nephos logins return their tokens directly and are checked at once. EasyOpen answers
 * through a Retrofit Callback, so weeklyAd waits by idling the main looper until success or
 * failure fills one of two AtomicReferences. The server sits in a static field: the first
 * configure starts it, and stopServer stops it once after the last test.
 */
package com.talterel.mobile.common.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.common.access.easyopen.model.ApiError;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.Data;
import com.talterel.mobile.common.access.easyopen.model.weeklyad.WeeklyAd;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import standin.StandInServer;

/**
 * A call through Access to each api family reaches the stand-in server and comes back parsed.
 * Access keeps its adapters for the process, so one server serves every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessTest {
    /**
     * Static because JUnit makes a new test instance for each test; a plain field would start a
     * new server, with a new address, every time.
     */
    private static StandInServer server;

    @Before
    public void configure() throws Exception {
        // Starts only while no server runs, so every test in the class talks to the same address.
        if (server == null) server = StandInServer.start();
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the document carry fields that Configurator
        // does not map without the read failing.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // A blocking read over HTTP, so the document is complete before the next line installs it.
        Configurator document = mapper.readValue(new URL(server.url() + "/mobileServices/chapi/mcs/tag/android/1.0"), Configurator.class);
        AppConfigurator.getInstance().setConfigurator(document);
    }

    @AfterClass
    public static void stopServer() {
        // The null check covers a class whose configure never ran; clearing the field lets a later
        // class in the same JVM start a fresh server.
        if (server != null) server.stop();
        server = null;
    }

    @Test
    public void channelGuestLoginComesBackAsTokens() {
        // Fully qualified because the channel and nephos packages each have their own TokenObject.
        com.talterel.mobile.common.access.channel.model.login.TokenObject token =
                Access.getInstance().getChapiAPI(false).guestLogin();
        assertNotNull(token.getWCToken());
        assertNotNull(token.getWCTrustedToken());
        assertEquals("-1002", token.getUserId());
    }

    @Test
    public void nephosGuestLoginComesBackAsTokens() {
        com.talterel.mobile.common.access.nephos.model.login.TokenObject token =
                Access.getInstance().getNephosApi().guestLoginSync();
        assertNotNull(token.getAccessToken());
        assertNotNull(token.getRefreshToken());
        // The expiry comes back as the string "3600", not a number.
        assertEquals("3600", token.getExpiresIn());
    }

    @Test
    public void easyOpenWeeklyAdHoldsTheStoresItems() throws Exception {
        // AtomicReference gives the anonymous callback a holder it can fill, and makes the value
        // visible to this thread once it is set.
        AtomicReference<WeeklyAd> result = new AtomicReference<>();
        AtomicReference<RetrofitError> failure = new AtomicReference<>();
        // Store 101 is one the server knows; the failure test below uses 999, which it rejects.
        weeklyAd(101, result, failure);

        assertNull(failure.get());
        List<Data> items = result.get().getContent().getCollection().getData();
        assertEquals(4, items.size());
        assertEquals("Copy Paper, 8.5 x 11, 10 Reams", items.get(0).getTitle());
        assertEquals("$4.29", items.get(1).getPrice());
    }

    @Test
    public void aFailedCallGivesTheServersErrorAndStatus() throws Exception {
        AtomicReference<WeeklyAd> result = new AtomicReference<>();
        AtomicReference<RetrofitError> failure = new AtomicReference<>();
        weeklyAd(999, result, failure);

        assertNull(result.get());
        // ApiError reads both the HTTP status and the server's message out of the RetrofitError.
        assertEquals(404, ApiError.getApiError(failure.get()).getHttpStatusCode());
        assertTrue(ApiError.getErrorMessage(failure.get()).contains("Store 999 was not found."));
    }

    private static void weeklyAd(int store, AtomicReference<WeeklyAd> result, AtomicReference<RetrofitError> failure)
            throws InterruptedException {
        Access.getInstance().getEasyOpenApi(false).getWeeklyAdStore(store, new Callback<WeeklyAd>() {
            @Override
            public void success(WeeklyAd weeklyAd, Response response) {
                result.set(weeklyAd);
            }

            @Override
            public void failure(RetrofitError error) {
                failure.set(error);
            }
        });
        // Retrofit delivers the callback through the main looper, which runs posted work only when
        // idled. The loop waits at most 100 × 50 ms, about 5 s, and stops as soon as either
        // reference is set. On a timeout both stay null, and the caller's asserts see that.
        for (int i = 0; i < 100 && result.get() == null && failure.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
