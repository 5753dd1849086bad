/*
 * Runs a local HttpServer on a free loopback port, points the reporting agent at it through the
 * crittercism.url system property, and checks what the agent posts. The handler records every
 * request as its path and body in a queue and answers the first request under /v1/errors with
 * status 500. The test then expects that failed report to be sent again together with the next
 * one. next takes requests in arrival order, so the assertions also fix the order in which the
 * agent sends them.
 */
package com.crittercism.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrittercismTest {
    private HttpServer server;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final AtomicInteger errorCalls = new AtomicInteger();

    @Before
    public void startReportServer() throws Exception {
        // the agent starts once per process: drop one that an earlier test in this sandbox started
        java.lang.reflect.Field agent = com.crittercism.core.Agent.class.getDeclaredField("instance");
        agent.setAccessible(true);
        // Nulling the private static instance field lets initialize below build a new agent that
        // picks up this test's URL.
        agent.set(null, null);
        // Port 0 lets the system choose a free port; the chosen port is read back for the system
        // property below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String path = exchange.getRequestURI().getPath();
            // the first exception report fails, so it must come again with the next one
            int status = path.startsWith("/v1/errors") && errorCalls.incrementAndGet() == 1 ? 500 : 200;
            // The request is queued even when it gets 500, so next sees the failed attempt as
            // well.
            received.add(path + " " + body.toString(StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // Set only after start so the port is known, and cleared in stopReportServer so later
        // tests do not report here.
        System.setProperty("crittercism.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopReportServer() {
        server.stop(0);
        System.clearProperty("crittercism.url");
    }

    @Test
    public void breadcrumbsAndHandledExceptionsReachTheReportServer() throws Exception {
        Crittercism.initialize(RuntimeEnvironment.getApplication(), "app-1");
        Crittercism.leaveBreadcrumb("opened cart");
        Crittercism.logHandledException(new IllegalStateException("first"));
        // the app comes to the foreground: a session starts and held reports go out
        Robolectric.buildActivity(Activity.class).setup();

        // The first errors request carries the single exception logged before the app came to the
        // foreground, and it receives the 500.
        JSONObject failed = next("/v1/errors/app-1");
        assertEquals(1, failed.getJSONArray("records").length());
        JSONObject appLoad = next("/v0/appload/app-1");
        assertEquals(1, appLoad.getJSONArray("records").getJSONObject(0).getInt("session_id"));

        Crittercism.logHandledException(new NumberFormatException("second"));
        // The resend after the failure holds the first record and the new one in logging order,
        // with the breadcrumb left before the first.
        JSONObject sent = next("/v1/errors/app-1");
        JSONArray records = sent.getJSONArray("records");
        assertEquals(2, records.length());
        JSONObject first = records.getJSONObject(0);
        assertEquals(IllegalStateException.class.getName(), first.getString("name"));
        assertEquals("first", first.getString("reason"));
        assertTrue(first.getJSONArray("breadcrumbs").toString().contains("opened cart"));
        assertEquals("second", records.getJSONObject(1).getString("reason"));
        assertEquals("app-1", sent.getJSONObject("device").getString("app_id"));
    }

    /**
     * Waits up to ten seconds for the next request, asserts that it starts with the path and a
     * space, and parses the remainder as the JSON body; a timeout gives null and fails the
     * assertion.
     */
    private JSONObject next(String path) throws Exception {
        String request = received.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(request), request != null && request.startsWith(path + " "));
        return new JSONObject(request.substring(path.length() + 1));
    }
}
