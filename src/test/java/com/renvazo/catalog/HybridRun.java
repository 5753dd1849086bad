package com.renvazo.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvazo.catalog.staples.ChalkTalkActivity;
import com.renvazo.catalog.staples.HybridAppTabControllerCore;
import com.renvazo.catalog.staples.HybridApplicationCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.staples.StaplesActivity;
import standin.CatalogContentServer;

/**
 * Starts the hybrid catalog program the way a launcher does, against the content server (the
 * setting catalog.config.url points its configuration address at it), and builds each activity
 * the program starts in turn.
 */
class HybridRun {
    final CatalogContentServer server;
    final HybridApplicationCore app;

    HybridRun(CatalogContentServer server) throws Exception {
        this.server = server;
        this.app = (HybridApplicationCore) RuntimeEnvironment.getApplication();
        System.setProperty("catalog.config.url", server.configUrl());
        install();
    }

    /**
     * Robolectric's package manager knows the components of the resource package's manifest (the
     * main program's): the hybrid manifest's activities are added to it with their themes (an
     * activity's own, else the application's). Robolectric registers its receivers itself.
     */
    private void install() throws Exception {
        Document manifest;
        try (InputStream in = HybridRun.class.getClassLoader().getResourceAsStream("hybrid/AndroidManifest.xml")) {
            manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        String appTheme = ((Element) manifest.getElementsByTagName("application").item(0)).getAttribute("android:theme");
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, activity.getAttribute("android:name")));
            String theme = activity.hasAttribute("android:theme") ? activity.getAttribute("android:theme") : appTheme;
            info.theme = app.getResources().getIdentifier(theme.substring(1), null, null);
            shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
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
        return nextStarted();
    }

    Intent nextStarted() throws InterruptedException {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A file's text ("" while it can't be read). */
    static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * A link of a page, as the page's web view hands it to the app. One the app leaves to the web
     * view is loaded, and the cookies the answer sets are kept, as the web view does.
     */
    static void tap(WebViewActivity page, String url) throws IOException {
        WebView webView = page.findViewById(R.id.webview);
        if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    header.getValue().forEach(cookie -> CookieManager.getInstance().setCookie(url, cookie));
                }
            }
            connection.disconnect();
        }
    }

    /**
     * A first start up to the tab bar: chalk talk closed, the tab controller opened, and the
     * start-up page that its home page shows dismissed, which shows the tab bar.
     */
    HybridAppTabControllerCore openTabs() throws Exception {
        ChalkTalkActivity chalkTalk = open(launch());
        chalkTalk.findViewById(R.id.closeBtn).performClick();
        HybridAppTabControllerCore tabs = open(nextStarted());
        ActivityController<? extends Activity> tabsController = lastOpened;
        WebViewActivity home = app.getWebviewObjectFromTabId("home");
        tap(home, "renvazo://showModalView?url=/startup.html");
        tap(open(shadowOf(home).getNextStartedActivity()), "renvazo://dismiss");
        lastOpened = tabsController;
        return tabs;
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
