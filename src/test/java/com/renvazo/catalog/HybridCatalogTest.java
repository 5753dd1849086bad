package com.renvazo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renvazo.catalog.HybridRun.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvazo.catalog.staples.HybridAppTabControllerCore;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.renvazo.catalog.staples.CarouselActivity;
import com.renvazo.catalog.staples.ChalkTalkActivity;
import com.renvazo.catalog.staples.CoverFlow;
import com.renvazo.catalog.staples.HybridApplicationCore;
import com.renvazo.catalog.staples.SearchProductListActivity;
import com.xtify.sdk.api.XtifyBroadcastReceiver;
import com.renvazo.catalog.staples.ProductCompareActivity;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.staples.StaplesActivity;
import app.staples.XtifyTransparantAlert;

import standin.CatalogContentServer;

/**
 * The hybrid manifest and HybridApplicationCore as the application class are what let HybridRun
 * cast RuntimeEnvironment.getApplication() to that type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = "hybrid/AndroidManifest.xml", application = HybridApplicationCore.class,
        shadows = {RealTabActivity.class, TabActivities.class})
public class HybridCatalogTest {
    // firstStartWithoutTheServerOffersRetry replaces this with a new server on the same port, so
    // stopServer stops whichever server is current.
    private CatalogContentServer server;
    // Built after the server is up, because its constructor points catalog.config.url at this
    // server's configuration URL and registers the hybrid manifest's activities.
    private HybridRun run;

    // The product names that the compare table must show for each product id; compare waits on
    // these before it returns, and viewSimilarWithoutAZipcodeLeavesTheScreenUsable waits on the
    // second one.
    private static final Map<String, String> NAMES = Map.of("100001", "Copy paper, 500 sheets", "100002", "Ballpoint pens, 12 pack");

    @Before
    public void startServer() throws Exception {
        server = CatalogContentServer.start();
        run = new HybridRun(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartWithoutTheServerOffersRetry() throws Exception {
        // Stopping the server before the launcher starts makes the first configuration download
        // fail, which the app reports with an alert.
        server.stop();
        Robolectric.buildActivity(StaplesActivity.class).setup();
        // The alert only appears after the failed download, so the looper runs until one exists.
        HybridRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The catalog could not be updated.", shadowOf(alert).getMessage().toString());

        // A new server on the old port, so the retry reaches the same configuration URL that
        // HybridRun already set.
        server = CatalogContentServer.start(URI.create(server.url()).getPort());
        // After the positive button is pressed with the server back, the start must go on to chalk
        // talk, as a first start does.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ChalkTalkActivity.class.getName(), run.nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashAndComingBackGoesOnWithTheStart() throws Exception {
        // setup creates, starts and resumes the launcher; the pause, stop, restart and resume
        // after it check that leaving the splash midway still ends in the hand-over to chalk talk.
        ActivityController<StaplesActivity> splash = Robolectric.buildActivity(StaplesActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        splash.pause().stop();
        splash.restart().resume();
        assertEquals(ChalkTalkActivity.class.getName(), run.nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterStartLoadsTheStoredCatalog() throws Exception {
        run.openTabs();
        run.lastOpened.pause().stop();
        File store = new File(run.app.getFilesDir(), "appdatastore.json");
        // The store is read back until it holds isStartUpModelLoaded, so the later start only
        // begins after the first one has been recorded.
        HybridRun.waitUntil(() -> HybridRun.read(store).contains("isStartUpModelLoaded"));
        // With the server stopped, the later start can only succeed from what the first start
        // stored.
        server.stop();
        // Calling onCreate again on the same application object stands in for a new process, while
        // the files directory keeps what was stored.
        run.app.onCreate(); // a new process
        HybridAppTabControllerCore tabs = run.open(run.launch());
        assertEquals(View.VISIBLE, tabs.findViewById(android.R.id.tabs).getVisibility());
        // The version "1" is the one the first start test also finds in the stored appConfig.
        assertEquals("1", run.app.getConfigDetails().getString("version"));
        // the start tab shows its selected icon and colour
        View homeTab = tabs.getTabHost().getTabWidget().getChildTabViewAt(0);
        // 0xFFCC0000 is an int literal with its alpha byte set, so it compares equal to the int
        // that getCurrentTextColor returns.
        assertEquals(0xFFCC0000, ((TextView) homeTab.findViewById(android.R.id.title)).getCurrentTextColor());
        assertTrue(((ImageView) homeTab.findViewById(android.R.id.icon)).getDrawable() != null);
    }

    @Test
    public void laterStartWithASavedZipcodeOpensTheTabsAtOnce() throws Exception {
        run.openTabs();
        // The file named zipcode is written as sksaved/zipcode in the files directory, and the
        // test waits for it before restarting.
        tap(run.app.getWebviewObjectFromTabId("home"), "renvazo://saveFile?fileName=zipcode&contents=01701");
        HybridRun.waitUntil(() -> new File(run.app.getFilesDir(), "sksaved/zipcode").exists());
        run.app.onCreate(); // a new process
        Intent start = run.launch();
        // The clock starts after launch returns, so only opening the tab controller counts against
        // the one second bound.
        long begun = System.currentTimeMillis();
        HybridAppTabControllerCore tabs = run.open(start);
        assertTrue(System.currentTimeMillis() - begun < 1000); // the tabs preload without holding the screen
        // Tab 0 is the home tab, the same one laterStartLoadsTheStoredCatalog reads.
        assertEquals(0, tabs.getTabHost().getCurrentTab());
    }

    @Test
    public void pageDeletesTheFileItSaved() throws Exception {
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        File saved = new File(run.app.getFilesDir(), "sksaved/note.txt");
        // saveFile writes in the background, so the file is awaited before deleteMedia runs.
        tap(home, "renvazo://saveFile?fileName=note.txt&contents=hello");
        HybridRun.waitUntil(saved::exists);
        tap(home, "renvazo://deleteMedia?fileName=note.txt&jscallback=deleted");
        // No wait is needed here: by the time tap returns, deleteMedia has already had the web
        // view load the callback with responseCode true.
        assertEquals("javascript:deleted({\"responseCode\":true})", shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(!saved.exists());
    }

    @Test
    public void pageReadsBackTheTextItSaved() throws Exception {
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        WebView webView = home.findViewById(R.id.webview);
        // Accented Latin, Cyrillic and CJK characters check that saving and reading back keep
        // non-ASCII text whole.
        String note = "Café заказ 東京";
        // URLEncoder encodes the note as UTF-8 for the query, and the read callback must give back
        // the decoded text.
        tap(home, "renvazo://saveFile?fileName=note.txt&jscallback=saved&contents=" + URLEncoder.encode(note, "UTF-8"));
        // Waiting for the saved callback makes sure the file is written before getFile reads it.
        HybridRun.waitUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:saved("));
        tap(home, "renvazo://getFile?fileName=note.txt&jscallback=read");
        HybridRun.waitUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:read("));
        // The callback puts the contents in without escaping, with the keys in the order
        // responseCode, contents, fileName.
        assertEquals("javascript:read({\"responseCode\":true,\"contents\":\"" + note + "\",\"fileName\":\"note.txt\"})", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageLinksRunTheirActions() throws Exception {
        HybridAppTabControllerCore tabs = run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        // homeUrl in the app data store points at this test's server, which shows the
        // configuration came from it.
        assertEquals(server.url() + "/catalog/pages/home.html", run.app.getAppDataStore().getString("homeUrl"));

        tap(home, "renvazo://updatebag?count=2");
        // The count from updatebag shows in the button's label as Cart (2).
        assertEquals("Cart (2)", ((Button) home.findViewById(5)).getText().toString());

        tap(home, "renvazo://updateBadge?tabId=deals&value=3");
        // With spaces removed, the tab's text is its label and its badge value, each on its own
        // line: Deals, then 3.
        assertEquals("Deals\n3\n", HybridRun.visibleText(tabs.getTabHost().getTabWidget().getChildTabViewAt(1)).replace(" ", ""));
        // a later badge sits over the earlier one, in the tab's top right corner
        tap(home, "renvazo://updateBadge?tabId=deals&value=5");
        // Tab 1 is the deals tab.
        View deals = tabs.getTabHost().getTabWidget().getChildTabViewAt(1);
        ArrayList<View> three = new ArrayList<>(), five = new ArrayList<>();
        deals.findViewsWithText(three, "3", View.FIND_VIEWS_WITH_TEXT);
        deals.findViewsWithText(five, "5", View.FIND_VIEWS_WITH_TEXT);
        // The newer badge's right edge equals the tab's width, so it ends at the tab's right side;
        // the next two checks place it exactly over the earlier badge.
        assertEquals(deals.getWidth(), five.get(0).getRight());
        assertEquals(three.get(0).getTop(), five.get(0).getTop());
        assertEquals(three.get(0).getRight(), five.get(0).getRight());

        // A doAction link carrying the deals tab id must switch the tab host to tab 1.
        tap(home, "renvazo://doAction?actiontype=59&tabId=deals&url=" + server.url() + "/catalog/pages/deals.html");
        assertEquals(1, tabs.getTabHost().getCurrentTab());
    }

    @Test
    public void mapLinkAsksForTheRouteFromTheStartAddress() throws Exception {
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        tap(home, "renvazo://openMap?daddr=01701&saddr=02108");
        // The map link is not loaded in the page; the home activity starts an activity whose data
        // is the maps URL, with daddr and saddr passed on in that order.
        assertEquals("http://maps.google.com/maps?daddr=01701&saddr=02108", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageGetsACatalogAndChecksItForUpdates() throws Exception {
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        WebView webView = home.findViewById(R.id.webview);
        // getcatalog fetches the fall catalog, puts its pages under skhtdocs/fall and calls
        // catalogReady with responseCode 0 and version "2".
        tap(home, "renvazo://getcatalog?catalogid=fall&jscallback=catalogReady");
        HybridRun.waitUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:catalogReady("));
        assertEquals("javascript:catalogReady({\"responseCode\":0,\"version\":\"2\"})", shadowOf(webView).getLastLoadedUrl());
        assertTrue(new File(run.app.getFilesDir(), "skhtdocs/fall/paper.html").exists());
        assertTrue(run.app.isHtdocsDeployed());

        // Right after the download the stored version matches the server's, so hasUpdate must be
        // false.
        tap(home, "renvazo://hascatalogupdates?catalogid=fall&jscallback=checked");
        HybridRun.waitUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:checked("));
        assertEquals("javascript:checked({\"responseCode\":0,\"hasUpdate\":false})", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageRequestOfAMethodNotSupportedGetsAnAnswer() throws Exception {
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        WebView webView = home.findViewById(R.id.webview);
        // The request goes as URL-encoded JSON in data; for method put the app must still call
        // back, with responseCode 1.
        String data = "{\"url\":\"" + server.url() + "/catalog/pages/cart.html\",\"method\":\"put\",\"jscallback\":\"saved\"}";
        tap(home, "renvazo://doHTTP?data=" + URLEncoder.encode(data, "UTF-8"));
        HybridRun.waitUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:saved("));
        assertEquals("javascript:saved({\"responseCode\":1})", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void miniWebViewOpensTheLinkedPage() throws Exception {
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        String deals = server.url() + "/catalog/pages/deals.html";
        // The mini web view opens as its own activity, so its intent is taken from the home
        // activity's started list and opened to see what it loads.
        tap(home, "renvazo://openInMiniWebview?url=" + deals);
        Intent next = shadowOf(home).getNextStartedActivity();
        MiniWebViewActivity mini = run.open(next);
        assertEquals(deals, shadowOf((WebView) mini.findViewById(R.id.webview_mini)).getLastLoadedUrl());
    }

    /** Opens product compare for a product from the home page, with the page's zipcode given. */
    private ProductCompareActivity compare(String productId) throws Exception {
        // Each call does a full first start, so a test calls compare once and opens any further
        // compare screen from the home page itself.
        run.openTabs();
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        // batchScanner hands the page's zipcode to the app; the activity it starts is taken off
        // the queue at once, so the next getNextStartedActivity returns the compare screen.
        tap(home, "renvazo://batchScanner?zipcode=01701");
        shadowOf(home).getNextStartedActivity();
        tap(home, "renvazo://compareProducts?productid=" + productId);
        ProductCompareActivity compare = run.open(shadowOf(home).getNextStartedActivity());
        View table = compare.findViewById(R.id.tablelayout);
        // The table fills in after a server lookup, so the helper returns only once the product's
        // name shows.
        HybridRun.waitUntil(() -> HybridRun.visibleText(table).contains(NAMES.get(productId)));
        return compare;
    }

    @Test
    public void productCompareShowsTheLinkedProduct() throws Exception {
        ProductCompareActivity compare = compare("100001");
        String table = HybridRun.visibleText(compare.findViewById(R.id.tablelayout));
        // The table's text is the failure message, so a failed check shows what was on screen.
        assertTrue(table, table.contains("CP-500"));
        assertTrue(table, table.contains("$6.99"));
    }

    @Test
    public void carouselShowsTheItemsToAlsoConsider() throws Exception {
        ProductCompareActivity compare = compare("100001");
        // the shopper gives the zipcode in the home page's form
        tap(run.app.getWebviewObjectFromTabId("home"), server.url() + "/catalog/zipcode?zip=01701");
        // View similar starts the carousel only after a fetch, so the looper runs until a started
        // activity is waiting.
        compare.findViewById(R.id.viewbtnid).performClick();
        HybridRun.waitUntil(() -> shadowOf(compare).peekNextStartedActivity() != null);
        CarouselActivity carousel = run.open(shadowOf(compare).getNextStartedActivity());
        CoverFlow coverFlow = carousel.findViewById(R.id.coverflow);
        // For product 100001 at zipcode 01701 the carousel must hold exactly one item.
        assertEquals(1, coverFlow.getAdapter().getCount());
    }

    @Test
    public void viewSimilarWithoutAZipcodeLeavesTheScreenUsable() throws Exception {
        compare("100001");
        // the product viewed is remembered, so the next compare screen offers view similar
        WebViewActivity home = run.app.getWebviewObjectFromTabId("home");
        // The second compare screen opens for the other product without a new first start.
        tap(home, "renvazo://compareProducts?productid=100002");
        ProductCompareActivity compare = run.open(shadowOf(home).getNextStartedActivity());
        HybridRun.waitUntil(() -> HybridRun.visibleText(compare.findViewById(R.id.tablelayout)).contains(NAMES.get("100002")));
        assertTrue(compare.findViewById(R.id.viewbtnid).isEnabled());
        compare.findViewById(R.id.viewbtnid).performClick();
        // No zipcode was given this time; after the looper idles, the blocking layer must be
        // hidden and the window must take touches again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.activitydisablelayout).getVisibility());
        assertEquals(0, compare.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** Searches from product compare's search list and waits for the list to show a product. */
    private SearchProductListActivity search(String term, String found) throws Exception {
        // Built on compare, so each search begins with a full first start and a compare screen.
        ProductCompareActivity compare = compare("100001");
        compare.findViewById(R.id.searchid).performClick();
        SearchProductListActivity search = run.open(shadowOf(compare).getNextStartedActivity());
        EditText field = search.findViewById(R.id.edittext_searchid);
        field.setText(term);
        // Only an ENTER key-down is sent, and that starts the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        HybridRun.waitUntil(() -> HybridRun.visibleText(search.findViewById(R.id.searchTable)).contains(found));
        return search;
    }

    @Test
    public void searchOfTwoWordsListsTheMatchingProduct() throws Exception {
        SearchProductListActivity search = search("desk stapler", "Desk stapler");
        // Copy paper must not appear, so the list holds only products that match the two-word
        // term.
        assertTrue(!HybridRun.visibleText(search.findViewById(R.id.searchTable)).contains("Copy paper"));
    }

    @Test
    public void searchTermTypedOnAKeyboardKeepsItsOrder() throws Exception {
        ProductCompareActivity compare = compare("100001");
        compare.findViewById(R.id.searchid).performClick();
        SearchProductListActivity search = run.open(shadowOf(compare).getNextStartedActivity());
        EditText field = search.findViewById(R.id.edittext_searchid);
        // Each key gets a down and then an up event, as a keyboard sends them; the field must then
        // read desk, in the order typed.
        for (int key : new int[] {KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_K}) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("desk", field.getText().toString());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        HybridRun.waitUntil(() -> HybridRun.visibleText(search.findViewById(R.id.searchTable)).contains("Desk stapler"));
    }

    @Test
    public void sortingTheSearchListOrdersItAsChosen() throws Exception {
        // Searching for p, all three sample products match, as the 3 of 3 header shows.
        SearchProductListActivity search = search("p", "Desk stapler");
        View table = search.findViewById(R.id.searchTable);
        assertEquals("3 of 3Results", HybridRun.visibleText(table).split("\n")[0]);
        search.findViewById(R.id.sortbtnid).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // Price: high to low
        HybridRun.waitUntil(() -> HybridRun.visibleText(table).matches("(?s).*Desk stapler.*Ballpoint pens.*Copy paper.*"));
        search.findViewById(R.id.sortbtnid).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Price: low to high
        // A progress dialog must be showing while the list is sorted again, and the new order is
        // awaited after it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        HybridRun.waitUntil(() -> HybridRun.visibleText(table).matches("(?s).*Copy paper.*Ballpoint pens.*Desk stapler.*"));
    }

    /** Opens the scanner from product compare and shows it a frame with the UPC-A code. */
    private void scanInto(ProductCompareActivity compare, String upc) throws Exception {
        // The second compare item is chosen before the scan button is pressed.
        compare.findViewById(R.id.compareitem2_id).performClick();
        compare.findViewById(R.id.scanbtnid).performClick();
        Intent scan = shadowOf(compare).getNextStartedActivity();
        // Intents started before the batch scanner are skipped, so only the scanner's intent is
        // opened.
        while (!scan.getComponent().getClassName().equals(BatchScannerActivity.class.getName())) {
            scan = shadowOf(compare).getNextStartedActivity();
        }
        BatchScannerActivity scanner = run.open(scan);
        // ZXing draws the UPC-A code at 400 by 150, and each module is copied into an ARGB bitmap
        // as a black or white pixel, giving the scanner a sharp frame to decode.
        BitMatrix code = new MultiFormatWriter().encode(upc, BarcodeFormat.UPC_A, 400, 150);
        Bitmap frame = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // handleFrame must return true for this frame, and the scanner must then hold RESULT_OK.
        assertTrue(scanner.handleFrame(frame));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result is handed to compare by hand, with the intent that started the scanner.
        shadowOf(compare).receiveResult(scan, Activity.RESULT_OK, null);
    }

    @Test
    public void scannedBarcodeIsLookedUpAndCompared() throws Exception {
        ProductCompareActivity compare = compare("100001");
        // This code must be looked up as the product whose table entry shows BP-12.
        scanInto(compare, "098765432105");
        View table = compare.findViewById(R.id.tablelayout);
        HybridRun.waitUntil(() -> HybridRun.visibleText(table).contains("BP-12"));
    }

    @Test
    public void scannedUnknownBarcodeFindsNoResults() throws Exception {
        ProductCompareActivity compare = compare("100001");
        // This code matches no product, so the app's no-results alert must show.
        scanInto(compare, "036000291452");
        HybridRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Sorry, No results found.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void chalkTalkShowsItsPagesOnceThenTheTabs() throws Exception {
        // On a first start the launcher hands over to chalk talk, which is opened directly here
        // rather than through openTabs.
        ChalkTalkActivity chalkTalk = run.open(run.launch());
        ViewPager pages = chalkTalk.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        chalkTalk.findViewById(R.id.closeBtn).performClick();
        // Closing chalk talk must record it as shown and then start the tab controller.
        assertTrue(run.app.isChalkTalkShowned());
        assertEquals(HybridAppTabControllerCore.class.getName(), run.nextStarted().getComponent().getClassName());
    }

    /** A push message whose action opens the deals tab, as the push service broadcasts it. */
    private Intent dealsMessage() {
        // The extras use the push library's keys: open the app, with a doAction link for the deals
        // tab as its data, and a title.
        return new Intent(XtifyBroadcastReceiver.MESSAGE)
                .putExtra("com.xtify.sdk.NOTIF_ACTION_TYPE", "com.xtify.sdk.OPEN_APP")
                .putExtra("com.xtify.sdk.NOTIF_ACTION_DATA", "staples://doAction?actiontype=59&tabId=deals&url=" + server.url() + "/catalog/pages/deals.html")
                .putExtra("com.xtify.sdk.NOTIFICATION_TITLE", "This week's deals");
    }

    @Test
    public void pushNotificationOpensItsAction() throws Exception {
        HybridAppTabControllerCore tabs = run.openTabs();
        ActivityController<? extends Activity> tabsController = run.lastOpened;
        // With the tab controller in front, the message must start the transparent alert activity.
        run.app.sendBroadcast(dealsMessage());
        Intent alert = run.nextStarted();
        assertEquals(XtifyTransparantAlert.class.getName(), alert.getComponent().getClassName());
        assertNull(shadowOf(run.app).getNextStartedActivity()); // one alert
        run.open(alert);
        // After the negative button is pressed and the tab controller is paused and resumed, tab 1
        // must be current.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tabsController.pause().resume();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
    }

    @Test
    public void pushNotificationInTheBackgroundOpensItsActionFromTheNotification() throws Exception {
        run.openTabs();
        // With the tab controller stopped, the same message must become a notification, which is
        // fetched by id 1.
        run.lastOpened.pause().stop();
        run.app.sendBroadcast(dealsMessage());
        HybridRun.waitUntil(() -> shadowOf(run.app.getSystemService(NotificationManager.class)).size() == 1);
        Notification notification = shadowOf(run.app.getSystemService(NotificationManager.class)).getNotification(1);
        // The notification's content intent opens the launcher activity; launched with it, the
        // launcher must go straight to the tab controller on the deals tab.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StaplesActivity.class.getName(), open.getComponent().getClassName());

        Robolectric.buildActivity(StaplesActivity.class, open).setup();
        HybridAppTabControllerCore tabs = run.open(run.nextStarted());
        assertEquals(1, tabs.getTabHost().getCurrentTab());
    }
}
