package app.staples.mobile.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.browse.BrowseFragment;
import app.staples.mobile.cfa.bundle.BundleFragment;
import app.staples.mobile.cfa.printer.InkAndTonerFragment;
import app.staples.mobile.cfa.search.SearchFragment;
import app.staples.mobile.cfa.sku.SkuFragment;

import com.talterel.mobile.configurator.AppConfigurator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The browse part's jobs, from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePartTest {
  private static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.start();
    System.setProperty("configurator.url", server.url());
  }

  @AfterClass
  public static void stopServer() {
    // the configurator and the default handler are the process's: the next test class starts without them
    AppConfigurator.getInstance().setConfigurator(null);
    Thread.setDefaultUncaughtExceptionHandler(null);
    app.staples.mobile.cfa.cart.CartManager.clearCart();
    server.stop();
  }

  private static MainActivity launch() throws Exception {
    // Android's runtime always has a default handler (the checkout library wraps it); the JVM has none
    if (Thread.getDefaultUncaughtExceptionHandler() == null)
      Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { throw new RuntimeException(error); });
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor(() -> AppConfigurator.getInstance().getConfigurator() != null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return activity;
  }

  /** Runs the main looper until the condition holds (the requests answer on other threads). */
  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 100 && !condition.call(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.call());
  }

  private static void selectEntry(MainActivity activity, String tag) {
    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    DrawerAdapter adapter = (DrawerAdapter) drawer.getAdapter();
    int position = adapter.items.indexOf(adapter.findItemByTag(tag));
    drawer.performItemClick(null, position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static RecyclerView list(MainActivity activity, int id) {
    RecyclerView list = (RecyclerView) activity.getCurrentFragment().getView().findViewById(id);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  private static View rowWithText(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
      if (title != null && text.contentEquals(title.getText()))
        return list.getChildAt(i);
    }
    throw new AssertionError("no row " + text);
  }

  @Test
  public void browsesTheCategoriesDownToAProductList() throws Exception {
    MainActivity activity = launch();
    selectEntry(activity, "002");
    assertTrue(activity.getCurrentFragment() instanceof BrowseFragment);
    waitFor(() -> list(activity, R.id.products).getAdapter().getItemCount() >= 3);

    rowWithText(list(activity, R.id.products), "Paper").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
    waitFor(() -> list(activity, R.id.products).getAdapter() != null && list(activity, R.id.products).getAdapter().getItemCount() == 2);
  }

  @Test
  public void showsAProductsDetailsAndAddsItToTheCart() throws Exception {
    MainActivity activity = launch();
    activity.selectSkuItem("Copy Paper", "135848", false);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SkuFragment);
    View page = activity.getCurrentFragment().getView();
    waitFor(() -> "Copy Paper, 8.5 x 11, 10 Reams".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
    assertEquals(View.VISIBLE, page.findViewById(R.id.add_to_cart).getVisibility());

    // add to cart
    page.findViewById(R.id.add_to_cart).performClick();
    waitFor(() -> activity.getString(R.string.added).contentEquals(((TextView) page.findViewById(R.id.add_to_cart_button_label)).getText()));
  }

  @Test
  public void opensInkAndTonerFromTheDrawer() throws Exception {
    MainActivity activity = launch();
    selectEntry(activity, "005");
    assertTrue(activity.getCurrentFragment() instanceof InkAndTonerFragment);
  }

  @Test
  public void searchWithoutMatchesSaysSo() throws Exception {
    MainActivity activity = launch();
    activity.selectSearch("zzqx", "zzqx", false);
    shadowOf(Looper.getMainLooper()).idle();
    View page = activity.getCurrentFragment().getView();
    waitFor(() -> page.findViewById(R.id.search_results_not_found_header).getVisibility() == View.VISIBLE);
    assertTrue(((TextView) page.findViewById(R.id.search_results_not_found_header)).getText().toString().contains("zzqx"));
  }

  @Test
  public void listsABundlesProducts() throws Exception {
    MainActivity activity = launch();
    activity.selectBundle("Paper", "CL1001", null);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof BundleFragment);
    waitFor(() -> list(activity, R.id.products).getAdapter().getItemCount() == 2);
  }
}
