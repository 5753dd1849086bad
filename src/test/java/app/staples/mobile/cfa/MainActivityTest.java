package app.staples.mobile.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.sku.SkuFragment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.scan.BarcodeScanActivity;
import com.talterel.mobile.scan.camera.CameraSourcePreview;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * One server is shared by every test in the class; it is started before the first test and
   * stopped after the last.
   */
  private static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.start();
    System.setProperty("configurator.url", server.url());
    // The device's URL connections are OkHttp's, as Android's are (Adobe's analytics library posts its hits without setDoOutput)
    URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
    System.setProperty("analytics.server", server.url().substring("http://".length()));
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /** Starts the main screen and waits for the configurator and the splash screen. */
  private static MainActivity launch() throws Exception {
    // The device's network is up: Android keeps its connectivity broadcast sticky (Robolectric's device sends none)
    RuntimeEnvironment.getApplication().sendStickyBroadcast(
        new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    // setup() takes the activity through create, start, resume and visible in one call, so the
    // configurator request may already be in flight when it returns.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // This makes up to 100 rounds 100 ms apart, about 10 s, stopping once the configurator is
    // non-null. The sleep gives the network thread time to answer, and idle runs what it posted to
    // the main looper. If nothing arrives, launch still returns and later assertions fail.
    for (int i = 0; i < 100 && AppConfigurator.getInstance().getConfigurator() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Moving the paused main looper's clock two seconds ahead runs delayed tasks that idle() alone
    // would leave queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // A host with an su binary counts as rooted: the user reads the warning and goes on, and the account loads
    AlertDialog rooted = ShadowAlertDialog.getLatestAlertDialog();
    if (rooted != null && rooted.isShowing()) {
      // The positive button is the "go on" choice. The following 20 rounds of 100 ms, about 2 s,
      // let the account load that it starts post its results.
      rooted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      for (int i = 0; i < 20; i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
      }
    }
    // Clearing the record means a test that reads getLatestAlertDialog sees only dialogs shown
    // after launch.
    ShadowAlertDialog.reset();
    return activity;
  }

  private static void selectEntry(MainActivity activity, String tag) {
    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    DrawerAdapter adapter = (DrawerAdapter) drawer.getAdapter();
    // The row's position is found through the adapter by tag. An unknown tag gives null from
    // findItemByTag and so -1 from indexOf.
    int position = adapter.items.indexOf(adapter.findItemByTag(tag));
    // The click is passed with no row view and uses the position as its id. The idle that follows
    // commits the fragment change it triggers.
    drawer.performItemClick(null, position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startsToHomeWithTheConfigurator() throws Exception {
    MainActivity activity = launch();
    assertNotNull(AppConfigurator.getInstance().getConfigurator());
    assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    assertEquals(View.GONE, activity.findViewById(R.id.splash_screen).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.progress_overlay).getVisibility());
  }

  @Test
  public void drawerListsItsEntriesAndOpensThem() throws Exception {
    MainActivity activity = launch();
    DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.main_layout);
    // Robolectric draws no frames, so the drawer opens without its slide
    drawerLayout.openDrawer(Gravity.LEFT, false);
    assertTrue(drawerLayout.isDrawerOpen(Gravity.LEFT));

    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    // The drawer holds 11 rows; row 8 is built here with getView and is expected to carry the
    // favorite-lists title.
    assertEquals(11, drawer.getAdapter().getCount());
    View row = drawer.getAdapter().getView(8, null, drawer);
    assertEquals(activity.getString(R.string.favorite_lists_title), ((TextView) row.findViewById(R.id.title)).getText().toString());

    selectEntry(activity, "011");
    assertTrue(activity.getCurrentFragment() instanceof DisclaimerFragment);
    // Signed out on the channel back end (no session), the account, rewards, orders and lists entries ask to sign in first
    assertFalse(AccountManager.isLoggedIn());
    // Returning to the disclaimer before each tag means each entry is chosen from the same screen,
    // not from the sign-in screen the previous tag opened.
    for (String tag : new String[] {"006", "007", "008", "009"}) {
      selectEntry(activity, "011");
      selectEntry(activity, tag);
      assertTrue(tag, activity.getCurrentFragment() instanceof SignInPopUpFragment);
    }
  }

  @Test
  public void screensReachTheAnalyticsServer() throws Exception {
    MainActivity activity = launch();
    selectEntry(activity, "011");
    // Hits reach the server off the main thread, so this only sleeps, for up to 100 rounds of 100
    // ms. It does not idle the looper.
    for (int i = 0; i < 100 && !analyticsHit("Disclaimer"); i++) {
      Thread.sleep(100);
    }
    assertTrue(analyticsHit("Disclaimer"));
  }

  private static boolean analyticsHit(String page) {
    synchronized (server.analyticsHits) {
      // The lock is held because the server thread adds hits to the list while this reads it. A
      // hit matches when its pageName value equals the page given.
      return server.analyticsHits.stream().anyMatch(hit -> page.equals(hit.get("pageName")));
    }
  }

  @Test
  public void theCameraButtonScansACodeAndOpensWhatItNames() throws Exception {
    MainActivity activity = launch();
    // The home screen's barcode button starts the scan activity for a result, which scan picks up
    // next.
    activity.getCurrentFragment().getView().findViewById(R.id.barcode).performClick();
    // 0 is the request code the home screen used when it started the scan.
    assertEquals(0, scan(activity, "135848"));
    // The code is looked up off the main thread, so this polls for up to 50 rounds of 100 ms until
    // the product screen is current.
    for (int i = 0; i < 50 && !(activity.getCurrentFragment() instanceof SkuFragment); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(activity.getCurrentFragment() instanceof SkuFragment);
    assertEquals("135848", activity.getCurrentFragment().getArguments().getString("identifier"));
  }

  /**
   * The scan screen the app started reads the code off the preview of the device's back camera,
   * which the user lets the app use, and hands it back (BarcodeTracker); returns the request code.
   */
  private static int scan(MainActivity activity, String text) throws Exception {
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(BarcodeScanActivity.class.getName(), started.intent.getComponent().getClassName());
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, back);
    // A back-facing camera at index 0 and the camera permission are set before the scan activity
    // is built, so it can open the camera as it starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    BarcodeScanActivity scan = Robolectric.buildActivity(BarcodeScanActivity.class, started.intent).setup().get();
    CameraSourcePreview preview = (CameraSourcePreview) scan.findViewById(R.id.preview);
    SurfaceView surface = (SurfaceView) preview.getChildAt(0);
    // Calling surfaceCreated on each callback of the fake holder stands in for the surface coming
    // up. This is what lets the preview start its camera.
    for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(surface.getHolder());
    }
    // The camera object is read from the preview's private field, so its preview size and callback
    // can be used directly.
    Camera camera = ReflectionHelpers.getField(preview.cameraSource, "camera");
    Camera.Size size = camera.getParameters().getPreviewSize();
    // The text is encoded as a CODE_128 bar code the size of the preview, so one bit maps to one
    // pixel of the frame.
    BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, size.width, size.height);
    // A YUV 4:2:0 frame holds width×height luminance bytes plus half as many again for colour. For
    // example, 640×480 gives 307200 + 153600 = 460800 bytes.
    byte[] frame = new byte[size.width * size.height * 3 / 2];
    for (int y = 0; y < size.height; y++) {
      for (int x = 0; x < size.width; x++) {
        // Only the luminance plane is written, 0 for a bar and 255 for a gap; the colour bytes
        // stay 0.
        frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
      }
    }
    shadowOf(camera).invokePreviewCallback(frame);
    // The scan activity finishes itself once it decodes a code; this waits up to 50 rounds of 100
    // ms for that.
    for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
      Thread.sleep(100);
    }
    assertTrue(scan.isFinishing());
    // Feeding the scan's result back to the main activity delivers it to onActivityResult with the
    // request code it started with.
    shadowOf(activity).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    return started.requestCode;
  }

  @Test
  public void backReturnsThroughTheFragments() throws Exception {
    MainActivity activity = launch();
    selectEntry(activity, "010");
    // The feedback fragment is kept so the first back press can be checked to return the same
    // instance rather than a new one.
    Object feedback = activity.getCurrentFragment();
    selectEntry(activity, "011");
    assertTrue(activity.getCurrentFragment() instanceof DisclaimerFragment);

    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(feedback, activity.getCurrentFragment());
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    assertFalse(activity.isFinishing());
    // Back from home leaves the app
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void lostConnectivityIsNoticedOnce() throws Exception {
    MainActivity activity = launch();
    Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
    // The idle delivers the broadcast to the activity's receiver, which shows the offline dialog.
    activity.sendBroadcast(lost);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(offline);
    assertEquals(activity.getString(R.string.offline_message), shadowOf(offline).getMessage().toString());

    // While the notice shows, another loss adds none
    ShadowAlertDialog.reset();
    activity.sendBroadcast(lost);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // Retry with the network back closes the notice and loads again
    offline.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());
  }

  @Test
  public void aNetworkComingUpShowsNoOfflineNotice() throws Exception {
    MainActivity activity = launch();
    // Android's broadcast for a network that connects carries no EXTRA_NO_CONNECTIVITY
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void updatesFromTheConfiguratorShowTheirNotice() throws Exception {
    MainActivity activity = launch();
    // The loaded configurator is put back in the finally block even when an assertion fails, so
    // the singleton is not left holding the test's update data.
    Configurator loaded = AppConfigurator.getInstance().getConfigurator();
    try {
      showUpdates(activity);
    } finally {
      AppConfigurator.getInstance().setConfigurator(loaded);
    }
  }

  private static void showUpdates(MainActivity activity) throws Exception {
    // Ignoring unknown properties lets the JSON below carry only the update block.
    ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    // Suggested: the notice can be put off, and the app goes on
    AppConfigurator.getInstance().setConfigurator(mapper.readValue(
        "{\"update\":{\"url\":\"u\",\"force\":{\"threshold\":\"0\",\"message\":\"f\"},\"suggest\":{\"threshold\":\"1\",\"message\":\"A new version is out\"}}}",
        Configurator.class));
    // Calling the result callback directly with CHANGED makes the activity act on the configurator
    // just set. With force threshold "0" and suggest threshold "1", the suggested notice is
    // expected.
    activity.onGetConfiguratorResult(AppConfigurator.Status.CHANGED, null);
    AlertDialog suggested = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("A new version is out", shadowOf(suggested).getMessage().toString());
    // The negative button is what puts the notice off; it is present only on the suggested form.
    assertTrue(suggested.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    suggested.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());

    // Forced: only the update button, which opens the store and closes the app
    AppConfigurator.getInstance().setConfigurator(mapper.readValue(
        "{\"update\":{\"url\":\"u\",\"force\":{\"threshold\":\"1\",\"message\":\"Update to go on\"},\"suggest\":{\"threshold\":\"1\",\"message\":\"s\"}}}",
        Configurator.class));
    // With force threshold "1", the forced notice is expected in place of the suggested one.
    activity.onGetConfiguratorResult(AppConfigurator.Status.CHANGED, null);
    AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Update to go on", shadowOf(forced).getMessage().toString());
    // The forced notice cannot be dismissed, so its positive button is the only way on.
    assertFalse(shadowOf(forced).isCancelable());
    forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    assertTrue(activity.isFinishing());
  }
}
