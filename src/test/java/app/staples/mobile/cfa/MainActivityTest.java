package app.staples.mobile.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.cards.HomeFragment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.start();
    System.setProperty("configurator.url", server.url());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /** Starts the main screen and waits for the configurator and the splash screen. */
  private static MainActivity launch() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (int i = 0; i < 100 && AppConfigurator.getInstance().getConfigurator() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return activity;
  }

  private static void selectEntry(MainActivity activity, String tag) {
    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    DrawerAdapter adapter = (DrawerAdapter) drawer.getAdapter();
    int position = adapter.items.indexOf(adapter.findItemByTag(tag));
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
    assertEquals(11, drawer.getAdapter().getCount());
    View row = drawer.getAdapter().getView(8, null, drawer);
    assertEquals(activity.getString(R.string.favorite_lists_title), ((TextView) row.findViewById(R.id.title)).getText().toString());

    selectEntry(activity, "011");
    assertTrue(activity.getCurrentFragment() instanceof DisclaimerFragment);
    // A guest's account and rewards entries ask to sign in first
    selectEntry(activity, "007");
    assertTrue(activity.getCurrentFragment() instanceof SignInPopUpFragment);
  }

  @Test
  public void backReturnsThroughTheFragments() throws Exception {
    MainActivity activity = launch();
    selectEntry(activity, "010");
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
  public void updatesFromTheConfiguratorShowTheirNotice() throws Exception {
    MainActivity activity = launch();
    Configurator loaded = AppConfigurator.getInstance().getConfigurator();
    try {
      showUpdates(activity);
    } finally {
      AppConfigurator.getInstance().setConfigurator(loaded);
    }
  }

  private static void showUpdates(MainActivity activity) throws Exception {
    ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    // Suggested: the notice can be put off, and the app goes on
    AppConfigurator.getInstance().setConfigurator(mapper.readValue(
        "{\"update\":{\"url\":\"u\",\"force\":{\"threshold\":\"0\",\"message\":\"f\"},\"suggest\":{\"threshold\":\"1\",\"message\":\"A new version is out\"}}}",
        Configurator.class));
    activity.onGetConfiguratorResult(AppConfigurator.Status.CHANGED, null);
    AlertDialog suggested = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("A new version is out", shadowOf(suggested).getMessage().toString());
    assertTrue(suggested.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    suggested.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());

    // Forced: only the update button, which opens the store and closes the app
    AppConfigurator.getInstance().setConfigurator(mapper.readValue(
        "{\"update\":{\"url\":\"u\",\"force\":{\"threshold\":\"1\",\"message\":\"Update to go on\"},\"suggest\":{\"threshold\":\"1\",\"message\":\"s\"}}}",
        Configurator.class));
    activity.onGetConfiguratorResult(AppConfigurator.Status.CHANGED, null);
    AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Update to go on", shadowOf(forced).getMessage().toString());
    assertFalse(shadowOf(forced).isCancelable());
    forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    assertTrue(activity.isFinishing());
  }
}
