/*
 * Checks DecommissionActivity's download button against whether a replacement package is
 * installed. The test covers its label and its click: the click either opens a view intent to the
 * package's store page or starts the package's launcher activity. install registers that package's
 * main activity in the shadow package manager so the activity can find it.
 */
package app.staples.mobile.cfa.view.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import app.staples.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecommissionActivityTest {
  private static final String REPLACEMENT = "com.staplesconnect.app.twa";
  private static final ComponentName REPLACEMENT_MAIN = new ComponentName(REPLACEMENT, REPLACEMENT + ".Main");

  /**
   * Adds the component together with an ACTION_MAIN filter in CATEGORY_LAUNCHER, which makes it
   * resolvable as the package's launcher activity.
   */
  private static void install(DecommissionActivity activity) throws Exception {
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(REPLACEMENT_MAIN);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(REPLACEMENT_MAIN, launcher);
  }

  @Test
  public void labelFollowsWhetherTheReplacementIsInstalled() throws Exception {
    ActivityController<DecommissionActivity> controller = Robolectric.buildActivity(DecommissionActivity.class).setup();
    Button button = controller.get().findViewById(R.id.downloadButton);
    assertEquals("Download now", button.getText().toString());

    install(controller.get());
    // The package is installed after setup, so the activity is paused and resumed before the label
    // is checked again.
    controller.pause().resume();
    assertEquals("Open downloaded app", button.getText().toString());
  }

  @Test
  public void clickOpensTheStorePageWhenNotInstalled() {
    DecommissionActivity activity = Robolectric.setupActivity(DecommissionActivity.class);
    activity.findViewById(R.id.downloadButton).performClick();

    // Nothing is installed in this test, so the started intent has to be the view of the package's
    // store page.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=" + REPLACEMENT, started.getDataString());
  }

  @Test
  public void clickOpensTheInstalledApp() throws Exception {
    DecommissionActivity activity = Robolectric.setupActivity(DecommissionActivity.class);
    install(activity);
    activity.findViewById(R.id.downloadButton).performClick();

    assertEquals(REPLACEMENT_MAIN, shadowOf(activity).getNextStartedActivity().getComponent());
  }
}
