package com.renvazo.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvazo.catalog.staples.HybridAppTabControllerCore;
import com.renvazo.catalog.staples.HybridApplicationCore;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.staples.StaplesActivity;
import standin.CatalogContentServer;

/**
 * Starts the hybrid catalog program the way a launcher does, against the content server: the
 * launcher's settings load, its configuration address is pointed at the server, and each
 * activity the program starts is built in turn.
 */
class HybridRun {
    final CatalogContentServer server;
    final HybridApplicationCore app;

    HybridRun(CatalogContentServer server) throws Exception {
        this.server = server;
        this.app = (HybridApplicationCore) RuntimeEnvironment.getApplication();
        install();
    }

    /**
     * Robolectric's package manager knows the components of the resource package's manifest (the
     * main program's): the hybrid manifest's activities are added to it and its receivers
     * registered with their intent filters.
     */
    private void install() throws Exception {
        Document manifest;
        try (InputStream in = HybridRun.class.getClassLoader().getResourceAsStream("hybrid/AndroidManifest.xml")) {
            manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            String name = ((Element) activities.item(i)).getAttribute("android:name");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, name));
        }
        NodeList receivers = manifest.getElementsByTagName("receiver");
        for (int i = 0; i < receivers.getLength(); i++) {
            Element receiver = (Element) receivers.item(i);
            IntentFilter filter = new IntentFilter();
            NodeList actions = receiver.getElementsByTagName("action");
            for (int j = 0; j < actions.getLength(); j++) {
                filter.addAction(((Element) actions.item(j)).getAttribute("android:name"));
            }
            app.registerReceiver((BroadcastReceiver) Class.forName(receiver.getAttribute("android:name")).getDeclaredConstructor().newInstance(),
                    filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Launches StaplesActivity and returns the intent of the activity it hands over to. */
    Intent launch() throws InterruptedException {
        Robolectric.buildActivity(StaplesActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        waitUntil(app::isAppSettingDone);
        app.setConfigSrcURL(server.configUrl());
        return nextStarted();
    }

    Intent nextStarted() throws InterruptedException {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Leaves in the app's files what an earlier start left there: the downloaded configuration and
     * tab icons, with chalk talk seen and the start-up page dismissed.
     */
    void storeCatalog() throws Exception {
        JSONObject config = new JSONObject(fetch(server.configUrl()));
        JSONObject imageMapper = new JSONObject();
        JSONArray tabs = config.getJSONArray("tabs");
        for (int i = 0; i < tabs.length(); i++) {
            JSONArray icons = tabs.getJSONObject(i).optJSONArray("icons");
            for (int j = 0; icons != null && j < icons.length(); j++) {
                String url = icons.getString(j);
                String name = url.substring(url.lastIndexOf('/') + 1);
                try (InputStream in = new URL(url).openStream()) {
                    Files.copy(in, new File(app.getFilesDir(), name).toPath());
                }
                imageMapper.put(url, name);
            }
        }
        JSONObject store = new JSONObject().put("appConfig", config).put("imageMapper", imageMapper)
                .put("LastUpateDate", System.currentTimeMillis()).put("chalkTalkShowned", true).put("isStartUpModelLoaded", true);
        Files.write(new File(app.getFilesDir(), "appdatastore.json").toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Starts the program with the catalog stored and returns its tab controller. */
    HybridAppTabControllerCore openTabs() throws Exception {
        storeCatalog();
        return open(launch());
    }

    /** The text of every shown TextView under a view, a line each. */
    static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                text.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(visibleText(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return text.toString();
    }

    /** Builds, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        lastOpened = Robolectric.buildActivity(type, intent).setup();
        return (T) lastOpened.get();
    }

    /** The controller of the activity opened last. */
    ActivityController<? extends Activity> lastOpened;
}
