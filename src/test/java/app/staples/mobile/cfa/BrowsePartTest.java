/*
 * Drives the app end to end under Robolectric against a local server whose URL is handed to the
 * app's configurator. The tests cover browsing, product pages, sku sets, recently viewed products,
 * ink and toner, search, bundles, recommendations and favourite lists. Every test starts a fresh
 * MainActivity through launch or home, then clicks views and waits. Requests answer on other
 * threads, so waitFor and settle sleep and idle the main looper until the results arrive. list,
 * panelLists and rowTitles lay out RecyclerViews at a fixed size so that their rows exist as
 * children. The configurator, the default handler and the cart outlive each test and are reset
 * once after the class.
 */
package app.staples.mobile.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.browse.BrowseFragment;
import app.staples.mobile.cfa.bundle.BundleFragment;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.catalog.SeenProductStore;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.favoritelist.FavoriteListFragment;
import app.staples.mobile.cfa.printer.InkAndTonerFragment;
import app.staples.mobile.cfa.printer.PrinterCatalog;
import app.staples.mobile.cfa.search.SearchFragment;
import app.staples.mobile.cfa.search.SearchListFragment;
import app.staples.mobile.cfa.sku.SkuFragment;
import app.staples.mobile.cfa.skuset.SkuSetFragment;
import app.staples.mobile.cfa.sku.StoreSelectorFragment;

import com.talterel.mobile.configurator.AppConfigurator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The browse part's jobs, from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePartTest {
  /**
   * One server for the whole class, started before the first test and stopped after the last.
   */
  private static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.start();
    // Set before any activity is built, so every launch loads its configuration from this server.
    System.setProperty("configurator.url", server.url());
  }

  @AfterClass
  public static void stopServer() {
    // the configurator and the default handler are the process's: the next test class starts without them
    AppConfigurator.getInstance().setConfigurator(null);
    Thread.setDefaultUncaughtExceptionHandler(null);
    // The cart is reached through static calls and keeps items between tests. Tests that add to it
    // compare counts rather than absolute totals, and it is emptied here for the classes that
    // follow.
    app.staples.mobile.cfa.cart.CartManager.clearCart();
    server.stop();
  }

  private static MainActivity launch() throws Exception {
    // Android's runtime always has a default handler (the checkout library wraps it); the JVM has none
    if (Thread.getDefaultUncaughtExceptionHandler() == null)
      Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { throw new RuntimeException(error); });
    // setup drives the activity through create, start and resume, so the app begins fetching its
    // configuration at once.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The configuration arrives from another thread. Polling until it is set keeps the tests from
    // touching screens that depend on it.
    waitFor(() -> AppConfigurator.getInstance().getConfigurator() != null);
    // Advances the main looper's clock by two seconds, running tasks posted with delays up to
    // that, such as screens shown after start.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return activity;
  }

  /** Runs the main looper until the condition holds (the requests answer on other threads). */
  private static void waitFor(Callable<Boolean> condition) throws Exception {
    // At most 100 rounds of 100 ms, about ten seconds in all. Each round idles the main looper so
    // that callbacks posted from worker threads run before the condition is checked again.
    for (int i = 0; i < 100 && !condition.call(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The condition is evaluated once more, so a timeout fails the test here instead of letting it
    // go on with stale views.
    assertTrue(condition.call());
  }

  private static void selectEntry(MainActivity activity, String tag) {
    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    DrawerAdapter adapter = (DrawerAdapter) drawer.getAdapter();
    // The row position is the index of the tagged item in the adapter's items. The same number
    // serves as position and id in the click below, with no view.
    int position = adapter.items.indexOf(adapter.findItemByTag(tag));
    drawer.performItemClick(null, position, position);
    // Runs what the click posted to the main looper, such as a fragment change, before the caller
    // checks the current fragment.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static RecyclerView list(MainActivity activity, int id) {
    RecyclerView list = (RecyclerView) activity.getCurrentFragment().getView().findViewById(id);
    // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind rows as children.
    // rowWithText and rowTitles read those children, so rows below that height are never seen. It
    // is redone on each call because the adapter may have changed since.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  private static View rowWithText(RecyclerView list, String text) {
    return rowWithText(list, R.id.title, text);
  }

  private static View rowWithText(RecyclerView list, int titleId, String text) {
    // Only rows laid out as children are searched, not the whole adapter. contentEquals compares
    // against the CharSequence text without converting it, and rows lacking titleId are skipped.
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = (TextView) list.getChildAt(i).findViewById(titleId);
      if (title != null && text.contentEquals(title.getText()))
        return list.getChildAt(i);
    }
    // No matching row fails the test with the text sought.
    throw new AssertionError("no row " + text);
  }

  /** Searches for the term from the action bar, as a user types it. */
  private static void search(MainActivity activity, String term) {
    activity.findViewById(R.id.action_search).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    EditText field = (EditText) activity.getCurrentFragment().getView().findViewById(R.id.search_product);
    field.setText(term);
    // Sending the search editor action submits the term as the keyboard's search key would.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens a product's page from its row in the results of a search for the term (a lone result opens it at once). */
  private static View openProduct(MainActivity activity, String term, String title) throws Exception {
    search(activity, term);
    // Either outcome ends the wait. A lone match has already opened the product page; several
    // matches leave the results list, where the row with the title is clicked.
    waitFor(() -> activity.getCurrentFragment() instanceof SkuFragment || rowTitles(activity, R.id.products, R.id.title).contains(title));
    if (activity.getCurrentFragment() instanceof SearchFragment)
      rowWithText(list(activity, R.id.products), title).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View page = activity.getCurrentFragment().getView();
    // The page's title is filled in only once the product's details arrive, so the returned view
    // is loaded. Callers keep reading this same view.
    waitFor(() -> title.contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
    return page;
  }

  @Test
  public void browsesTheCategoriesDownToAProductList() throws Exception {
    MainActivity activity = launch();
    // Each round goes back through the drawer entry tagged 002, waits for at least three
    // categories, opens one by name and expects a results list of exactly two products.
    for (String category : Arrays.asList("Paper", "Ink & Toner", "Office Supplies")) {
      selectEntry(activity, "002");
      assertTrue(activity.getCurrentFragment() instanceof BrowseFragment);
      waitFor(() -> list(activity, R.id.products).getAdapter().getItemCount() >= 3);

      rowWithText(list(activity, R.id.products), category).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
      // The results list may not have an adapter yet right after the fragment changes, hence the
      // null check before counting.
      waitFor(() -> list(activity, R.id.products).getAdapter() != null && list(activity, R.id.products).getAdapter().getItemCount() == 2);
    }
  }

  @Test
  public void showsAProductsDetailsAndAddsItToTheCart() throws Exception {
    MainActivity activity = launch();
    View page = openProduct(activity, "copy paper", "Copy Paper, 8.5 x 11, 10 Reams");
    assertTrue(activity.getCurrentFragment() instanceof SkuFragment);
    assertEquals(View.VISIBLE, page.findViewById(R.id.add_to_cart).getVisibility());

    // add to cart
    page.findViewById(R.id.add_to_cart).performClick();
    // The label changes to the added string only after the cart request answers.
    waitFor(() -> activity.getString(R.string.added).contentEquals(((TextView) page.findViewById(R.id.add_to_cart_button_label)).getText()));
  }

  /** The home screen, past the onboarding pages of a first start. */
  private static MainActivity home() throws Exception {
    MainActivity activity = launch();
    // The skip button exists only while onboarding pages are shown. When it is absent the home
    // screen is already in front.
    if (activity.findViewById(R.id.onboarding_skip) != null)
      activity.findViewById(R.id.onboarding_skip).performClick();
    settle();
    return activity;
  }

  private static void settle() throws Exception {
    // Ten rounds of 100 ms give background requests about a second, idling the main looper after
    // each. Unlike waitFor it checks nothing, so it is used before assertions whose wait condition
    // would be awkward to state.
    for (int i = 0; i < 10; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A product's reviews, bought-together and also-viewed products, a nearby store chosen for pickup, added to the cart. */
  @Test
  public void productDetailsReviewsStoresAndPickup() throws Exception {
    MainActivity activity = launch();
    View page = openProduct(activity, "colored", "Colored Copy Paper, Assorted, 500 Sheets");
    settle();

    // reviews: the first on the page, all of them on the details' reviews page, which back closes
    assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.reviews)).getChildCount());
    // The review link opens the details panel on the pager's page at index 2. Back then closes the
    // panel but stays on the product page.
    page.findViewById(R.id.review_detail).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, page.findViewById(R.id.details).getVisibility());
    assertEquals(2, ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem());
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, page.findViewById(R.id.details).getVisibility());
    assertTrue(activity.getCurrentFragment() instanceof SkuFragment);

    // bought together (this one and the other paper) and also viewed
    assertEquals(View.VISIBLE, page.findViewById(R.id.frequently_bought_items).getVisibility());
    // The total covers the shown product together with the other paper it is bought with.
    assertEquals("$53.98", ((TextView) page.findViewById(R.id.total_price)).getText().toString());
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", ((TextView) page.findViewById(R.id.product_title_cust_also_viewed)).getText().toString());

    // availability nearby: the store selector lists the stores, the second is chosen
    assertEquals("Pick up in Springfield, MA", ((TextView) page.findViewById(R.id.store_city)).getText().toString());
    // Tapping the pickup store area replaces the product page with the store selector.
    page.findViewById(R.id.bopis_store_layout).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof StoreSelectorFragment);
    RecyclerView stores = list(activity, R.id.recycler_view);
    // The store rows are tagged with their index, so tag 1 is the second store. Checking and
    // clicking it chooses that store.
    CompoundButton riverside = (CompoundButton) stores.findViewWithTag(1);
    riverside.setChecked(true);
    riverside.performClick();
    settle();
    // After the choice the product page is shown again with a new view, so it is fetched afresh
    // rather than reusing page.
    View again = activity.getCurrentFragment().getView();
    assertEquals("Pick up in Riverside, MA", ((TextView) again.findViewById(R.id.store_city)).getText().toString());

    // pickup there, added to the cart
    ((CompoundButton) again.findViewById(R.id.pickup_switch)).setChecked(true);
    // Turning pickup on switches the add button's label to the pickup-today string before anything
    // is added.
    assertEquals(activity.getString(R.string.pickup_up_today), ((TextView) again.findViewById(R.id.add_to_cart_button_label)).getText().toString());
    again.findViewById(R.id.add_to_cart).performClick();
    // The item for sku 513096 appears only once the cart request answers. Its shipping information
    // then records delivery mode ISP and the chosen store's number 0202.
    waitFor(() -> CartManager.getCartItem("513096") != null);
    assertEquals("ISP", CartManager.getCartItem("513096").getShippingInformation().getDeliveryModeSelected());
    assertEquals("0202", CartManager.getCartItem("513096").getShippingInformation().getDeliveryAddressSelected().getStoreNumber());
  }

  /** A printer bought together with many products: the printer and the first of the others, with their total. */
  @Test
  public void boughtTogetherShowsTwoOfMany() throws Exception {
    MainActivity activity = launch();
    View page = openProduct(activity, "officejet", "HP OfficeJet 4650 All-in-One Printer");
    settle();
    assertEquals(View.VISIBLE, page.findViewById(R.id.frequently_bought_items).getVisibility());
    // Of the products bought with the printer only two rows are shown, the printer and the first
    // of the others. The total sums those two.
    assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.product_list)).getChildCount());
    assertEquals("$134.98", ((TextView) page.findViewById(R.id.total_price)).getText().toString());
  }

  /** A sku set: its products to choose from, one chosen and added to the cart, then back to the set to change it. */
  @Test
  public void choosesFromASkuSet() throws Exception {
    MainActivity activity = launch();
    search(activity, "sticky");
    // Three results keep the results list on screen instead of opening a lone product.
    waitFor(() -> rowTitles(activity, R.id.products, R.id.title).size() == 3);
    rowWithText(list(activity, R.id.products), "Sticky Notes, 3 x 3, 12 Pads").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View set = activity.getCurrentFragment().getView();
    waitFor(() -> set.findViewById(R.id.select_sku).getVisibility() == View.VISIBLE);
    // The set's page keeps add to cart disabled until one of its members has been chosen.
    assertTrue(!set.findViewById(R.id.add_to_cart).isEnabled());
    set.findViewById(R.id.select_sku).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SkuSetFragment);
    // The chooser lists the set's two members in the server's order.
    assertEquals(Arrays.asList("Sticky Notes, 3 x 3, Yellow, 12 Pads", "Sticky Notes, 3 x 3, Assorted Colors, 12 Pads"), rowTitles(activity, R.id.list, R.id.title));
    // the set's items alone, without the empty list's message
    assertTrue(!activity.getCurrentFragment().getView().findViewById(R.id.empty).isShown());

    rowWithText(list(activity, R.id.list), "Sticky Notes, 3 x 3, Assorted Colors, 12 Pads").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View member = activity.getCurrentFragment().getView();
    waitFor(() -> "Sticky Notes, 3 x 3, Assorted Colors, 12 Pads".contentEquals(((TextView) member.findViewById(R.id.title)).getText()));
    // Once a member is open, the select button's label becomes the change string, and clicking it
    // below returns to the set's chooser.
    assertEquals(activity.getString(R.string.skuset_change), ((TextView) member.findViewById(R.id.select_sku)).getText().toString());
    member.findViewById(R.id.add_to_cart).performClick();
    // Adding the chosen member puts sku 990102 in the cart.
    waitFor(() -> CartManager.getCartItem("990102") != null);
    member.findViewById(R.id.select_sku).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SkuSetFragment);
  }

  /** The product pages viewed are kept, the three latest in the order of viewing; one viewed again moves last. */
  @Test
  public void keepsTheRecentlyViewedProducts() throws Exception {
    MainActivity activity = launch();
    openProduct(activity, "reams", "Copy Paper, 8.5 x 11, 10 Reams");
    openProduct(activity, "colored", "Colored Copy Paper, Assorted, 500 Sheets");
    openProduct(activity, "black ink", "Black Ink Cartridge 61");
    // Ids are kept oldest first, one per product page opened.
    assertEquals(Arrays.asList("135848", "513096", "231012"), SeenProductStore.loadSeenProducts(activity));
    openProduct(activity, "stapler", "Stapler, Full Strip, Black");
    // A fourth product drops the oldest id, 135848, so at most three are kept.
    assertEquals(Arrays.asList("513096", "231012", "806211"), SeenProductStore.loadSeenProducts(activity));
    openProduct(activity, "colored", "Colored Copy Paper, Assorted, 500 Sheets");
    openProduct(activity, "stapler", "Stapler, Full Strip, Black");
    // Viewing 513096 again turns 513096, 231012, 806211 into 231012, 806211, 513096. Viewing
    // 806211 again then gives 231012, 513096, 806211.
    assertEquals(Arrays.asList("231012", "513096", "806211"), SeenProductStore.loadSeenProducts(activity));
    // The sku set holds the same three ids, without order.
    assertEquals(new HashSet<>(Arrays.asList("231012", "513096", "806211")), SeenProductStore.loadSeenSkus(activity));
  }

  /** Picks an entry of the printer chooser's list (types, series) by its title. */
  private static void choosePrinterLevel(MainActivity activity, String title) {
    ListView levels = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.suggest_list);
    // Each row is built through getView with no recycled view, and the click relies on the
    // listener the adapter sets on that fresh view. A title that matches no row clicks nothing and
    // does not fail here.
    for (int i = 0; i < levels.getAdapter().getCount(); i++) {
      View row = levels.getAdapter().getView(i, null, levels);
      if (title.contentEquals(((TextView) row.findViewById(R.id.text)).getText()))
        row.findViewById(R.id.text).performClick();
    }
  }

  /**
   * Titles of the rows laid out as children, in screen order. Rows without a view of titleId, such
   * as headers, add nothing.
   */
  private static List<String> rowTitles(MainActivity activity, int id, int titleId) {
    List<String> titles = new ArrayList<>();
    RecyclerView list = list(activity, id);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = (TextView) list.getChildAt(i).findViewById(titleId);
      if (title != null)
        titles.add(title.getText().toString());
    }
    return titles;
  }

  /** Ink and toner: a printer by brand, type and series; a model's supplies, filtered, go to the cart. */
  @Test
  public void choosesAPrinterAndAddsItsSuppliesToTheCart() throws Exception {
    MainActivity activity = launch();
    selectEntry(activity, "005");
    assertTrue(activity.getCurrentFragment() instanceof InkAndTonerFragment);
    // The brand list loads into static fields of PrinterCatalog, and two brands mean it has
    // arrived.
    waitFor(() -> PrinterCatalog.brandItems != null && PrinterCatalog.brandItems.size() == 2);

    // brand (its logo), then type: the printers of each
    list(activity, R.id.ink_and_toner_list).findViewById(R.id.printer_brand_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Brand rows are found by their tag rather than by text.
    list(activity, R.id.brand_list).findViewWithTag("CG812").performClick();
    // The condition also checks the fragment, because choosing a brand may replace it, and waits
    // until the list shows three rows.
    waitFor(() -> activity.getCurrentFragment() instanceof InkAndTonerFragment && PrinterCatalog.typeItems != null && list(activity, R.id.ink_and_toner_list).getAdapter().getItemCount() == 3);
    list(activity, R.id.ink_and_toner_list).findViewById(R.id.printer_type_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    choosePrinterLevel(activity, "Inkjet Printers");
    // After the type is chosen the list shows two printers for it.
    waitFor(() -> activity.getCurrentFragment() instanceof InkAndTonerFragment && PrinterCatalog.seriesItems != null && rowTitles(activity, R.id.ink_and_toner_list, R.id.printer_title_textview).size() == 2);

    // a model's refills: its cartridges (not the pens it also lists), one goes to the cart
    int inCart = CartManager.getCartCount();
    rowWithText(list(activity, R.id.ink_and_toner_list), R.id.printer_title_textview, "HP OfficeJet 4650 All-in-One Printer").findViewById(R.id.printer_see_all_refills).performClick();
    // The refills list shows the model's two cartridges only, not the pens the server also lists
    // for it.
    waitFor(() -> rowTitles(activity, R.id.ink_and_toner_list, R.id.title).equals(Arrays.asList("Black Ink Cartridge 61", "Tri-Color Ink Cartridge 61")));
    rowWithText(list(activity, R.id.ink_and_toner_list), R.id.title, "Black Ink Cartridge 61").findViewById(R.id.bundle_action).performClick();
    waitFor(() -> CartManager.getCartCount() == inCart + 1);

    // series
    list(activity, R.id.ink_and_toner_list).findViewById(R.id.printer_series_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    choosePrinterLevel(activity, "DeskJet");
    // The series choice narrows the list to the single printer of that series.
    waitFor(() -> activity.getCurrentFragment() instanceof InkAndTonerFragment && rowTitles(activity, R.id.ink_and_toner_list, R.id.title).equals(Arrays.asList("HP DeskJet 2130 Printer")));
  }

  /** Search: an empty term searches nothing, suggestions while typing, the results sorted, then filtered. */
  @Test
  public void searchSuggestsSortsAndFilters() throws Exception {
    MainActivity activity = launch();
    activity.findViewById(R.id.action_search).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View page = activity.getCurrentFragment().getView();
    EditText field = (EditText) page.findViewById(R.id.search_product);
    // Submitting with the field empty opens the search list fragment instead of running a search.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SearchListFragment);

    field.setText("prin");
    // Advancing the clock 300 ms runs any delayed work the text change posted before suggestions
    // are checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    ListView suggestions = (ListView) page.findViewById(R.id.suggest_list);
    waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() > 0);
    List<Object> offered = new ArrayList<>();
    for (int i = 0; i < suggestions.getAdapter().getCount(); i++)
      offered.add(suggestions.getAdapter().getItem(i));
    // The assertion's message is the list offered, so a failure shows the suggestions that came
    // back.
    assertTrue(offered.toString(), offered.contains("HP DeskJet 2130 Printer") && offered.contains("Printwell"));

    field.setText("printer");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
    waitFor(() -> rowTitles(activity, R.id.products, R.id.title).size() == 3);

    activity.getCurrentFragment().getView().findViewById(R.id.sort).performClick();
    ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.sort_price_ascending)).setChecked(true);
    waitFor(() -> rowTitles(activity, R.id.products, R.id.title).equals(Arrays.asList("HP DeskJet 2130 Printer", "Canon PIXMA MG3620 Printer", "HP OfficeJet 4650 All-in-One Printer")));

    activity.getCurrentFragment().getView().findViewById(R.id.filter).performClick();
    RecyclerView brands = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_subcategory);
    // The dialog's brand list is laid out by hand, as list does for the fragment's lists, so its
    // rows exist.
    brands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    brands.layout(0, 0, 1080, 1920);
    for (int i = 0; i < brands.getChildCount(); i++)
      if ("HP".contentEquals(((TextView) brands.getChildAt(i).findViewById(R.id.subcategory_name)).getText()))
        ((CompoundButton) brands.getChildAt(i).findViewById(R.id.checkBoxMark)).setChecked(true);
    waitFor(() -> rowTitles(activity, R.id.products, R.id.title).equals(Arrays.asList("HP DeskJet 2130 Printer", "HP OfficeJet 4650 All-in-One Printer")));
  }

  @Test
  public void searchWithoutMatchesSaysSo() throws Exception {
    MainActivity activity = launch();
    search(activity, "zzqx");
    View page = activity.getCurrentFragment().getView();
    waitFor(() -> page.findViewById(R.id.search_results_not_found_header).getVisibility() == View.VISIBLE);
    // The not-found header includes the term searched for.
    assertTrue(((TextView) page.findViewById(R.id.search_results_not_found_header)).getText().toString().contains("zzqx"));
  }

  @Test
  public void listsABundlesProducts() throws Exception {
    MainActivity activity = home();
    ViewPager banners = (ViewPager) activity.findViewById(R.id.banner_viewpager);
    // The first banner on the home screen opens a bundle of two products.
    banners.getChildAt(0).findViewById(R.id.banner_imageview).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof BundleFragment);
    waitFor(() -> list(activity, R.id.products).getAdapter().getItemCount() == 2);
    // sorted by price
    activity.getCurrentFragment().getView().findViewById(R.id.sort).performClick();
    ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.sort_price_ascending)).setChecked(true);
    // Ascending price puts the colored paper before the ten reams.
    waitFor(() -> rowTitles(activity, R.id.products, R.id.title).equals(Arrays.asList("Colored Copy Paper, Assorted, 500 Sheets", "Copy Paper, 8.5 x 11, 10 Reams")));
    // a product opens its page
    rowWithText(list(activity, R.id.products), "Copy Paper, 8.5 x 11, 10 Reams").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof SkuFragment);
  }

  /** The recommendations screen (the home's trending products): grid or list, filtered to pickup, one to the cart. */
  @Test
  public void recommendationsFilterToPickupAndAddToCart() throws Exception {
    MainActivity activity = home();
    RecyclerView cards = (RecyclerView) activity.findViewById(R.id.cards_list);
    // Each card is scrolled to and given time to bind and load. The view-all button of the
    // trending card exists only once its card is bound.
    for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
      cards.scrollToPosition(i);
      settle();
    }
    waitFor(() -> activity.findViewById(R.id.view_all_trending_now) != null);
    activity.findViewById(R.id.view_all_trending_now).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getCurrentFragment() instanceof app.staples.mobile.cfa.bundle2.BundleFragment);
    // The recommendations start with six products.
    assertEquals(6, rowTitles(activity, R.id.products, R.id.title).size());
    View page = activity.getCurrentFragment().getView();
    page.findViewById(R.id.grid).performClick();
    // The grid button swaps the list's layout manager to a staggered grid.
    assertTrue(list(activity, R.id.products).getLayoutManager() instanceof StaggeredGridLayoutManager);
    ((CompoundButton) page.findViewById(R.id.pickup_switch)).setChecked(true);
    // Pickup only drops the tri-color cartridge, leaving five of the six.
    assertTrue(!rowTitles(activity, R.id.products, R.id.title).contains("Tri-Color Ink Cartridge 61"));
    assertEquals(5, rowTitles(activity, R.id.products, R.id.title).size());
    rowWithText(list(activity, R.id.products), "Ballpoint Pens, Blue, 12 Pack").findViewById(R.id.bundle_action).performClick();
    // The row's action adds sku 492631 straight to the cart.
    waitFor(() -> CartManager.getCartItem("492631") != null);
  }

  /** Taps a product page's favourite as a guest, who signs in as alice; then the list panel opens. */
  private static RecyclerView favouriteAfterSignIn(MainActivity activity, View page) throws Exception {
    // As a guest, the favourite button opens the sign-in form as the current fragment.
    page.findViewById(R.id.add_to_favorite_list).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View form = activity.getCurrentFragment().getView();
    ((EditText) form.findViewById(R.id.username_sign_in)).setText("alice@example.com");
    ((EditText) form.findViewById(R.id.password_sign_in)).setText("Secret123");
    form.findViewById(R.id.submit_button).performClick();
    // Sign-in answers from the server, after which the favourites panel opens as the latest
    // dialog.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.favorite_list_panel_recycler_view) != null);
    return panelLists();
  }

  private static RecyclerView panelLists() {
    // Always the latest dialog's lists view. It is laid out at 1080 by 1920 so that its rows exist
    // as children.
    RecyclerView lists = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.favorite_list_panel_recycler_view);
    lists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    lists.layout(0, 0, 1080, 1920);
    return lists;
  }

  /** A finger's tap in the middle of the view. */
  private static void tap(View view) {
    long t = SystemClock.uptimeMillis();
    // Down and up 50 ms apart at the view's centre go through its touch handling rather than
    // performClick.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The member's lists are the server's: add from the product page, a repeat refused, rename, remove, a taken name, create, delete, to the cart. */
  @Test
  public void favouriteListsOfAMember() throws Exception {
    MainActivity activity = launch();
    // a guest signs in first; the panel offers her list
    tap(rowWithText(favouriteAfterSignIn(activity, openProduct(activity, "copy paper", "Copy Paper, 8.5 x 11, 10 Reams")), R.id.list_title, "Office (1)"));
    // The row titled with the count 1 is the member's list L1. Saving adds the product, so the
    // server's list then holds two products.
    ShadowDialog.getLatestDialog().findViewById(R.id.favorite_panel_save).performClick();
    waitFor(() -> SessionManager.findFavoriteList("L1").products.size() == 2);
    View page = activity.getCurrentFragment().getView();
    // again: it is already there
    page.findViewById(R.id.add_to_favorite_list).performClick();
    // The list's title now shows the count 2. Saving the same product again brings the
    // already-exists message instead of a third product.
    tap(rowWithText(panelLists(), R.id.list_title, "Office (2)"));
    ShadowDialog.getLatestDialog().findViewById(R.id.favorite_panel_save).performClick();
    waitFor(() -> activity.getString(R.string.item_already_exists_in_list).contentEquals(((TextView) activity.findViewById(R.id.message_text)).getText()));

    // its page: rename it, remove the product
    page.findViewById(R.id.go_to_list_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View detail = activity.getCurrentFragment().getView();
    detail.findViewById(R.id.edit_list).performClick();
    // The edit button opens a popup window, whose rename entry opens the name dialog.
    PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
    menu.getContentView().findViewById(R.id.rename_list).performClick();
    Dialog rename = ShadowDialog.getLatestDialog();
    ((EditText) rename.findViewById(R.id.list_name_edit_text)).setText("Desk");
    rename.findViewById(R.id.action_create).performClick();
    // The rename is done when the server maps the new name back to L1.
    waitFor(() -> "L1".equals(SessionManager.findListIdByName("Desk")));
    // Removing the paper from the list's page leaves L1 with one product.
    rowWithText(list(activity, R.id.favorite_list_detail_list), R.id.product_name, "Copy Paper, 8.5 x 11, 10 Reams").findViewById(R.id.remove_product).performClick();
    waitFor(() -> SessionManager.findFavoriteList("L1").products.size() == 1);

    // a name taken gets its message; another makes a list, which is deleted
    selectEntry(activity, "009");
    waitFor(() -> activity.getCurrentFragment() instanceof FavoriteListFragment);
    // After the rename Desk is taken, so its pass ends in an alert. Spare is new and makes a list.
    for (String name : Arrays.asList("Desk", "Spare")) {
      activity.getCurrentFragment().getView().findViewById(R.id.create_new_list).performClick();
      Dialog dialog = ShadowDialog.getLatestDialog();
      ((EditText) dialog.findViewById(R.id.list_name_edit_text)).setText(name);
      dialog.findViewById(R.id.action_create).performClick();
      settle();
    }
    assertEquals(activity.getString(R.string.list_already_exists), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    waitFor(() -> SessionManager.findListIdByName("Spare") != null);
    // The card at index 1 is taken to be the new list. Its page's edit menu deletes it once the
    // confirmation dialog's yes is pressed.
    list(activity, R.id.favorite_list_card_list).getChildAt(1).findViewById(R.id.view_list).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    activity.getCurrentFragment().getView().findViewById(R.id.edit_list).performClick();
    shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_list).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    waitFor(() -> SessionManager.findListIdByName("Spare") == null);

    // a list to the cart
    selectEntry(activity, "009");
    waitFor(() -> activity.getCurrentFragment() instanceof FavoriteListFragment);
    // The count before, so the wait checks that one more item reached the cart from the first
    // list's card.
    int inCart = CartManager.getCartCount();
    list(activity, R.id.favorite_list_card_list).getChildAt(0).findViewById(R.id.list_card_action).performClick();
    waitFor(() -> CartManager.getCartCount() == inCart + 1);
  }

  /** Once the rooted host's warning is read the visitor is signed out: a product's favourite asks for the sign-in. */
  @Test
  public void favouriteAsksASignedOutVisitorToSignIn() throws Exception {
    MainActivity activity = launch();
    // launch leaves a warning alert open, and its positive button must be pressed before the
    // product is opened.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    openProduct(activity, "stapler", "Stapler, Full Strip, Black").findViewById(R.id.add_to_favorite_list).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // A signed-out visitor gets the sign-in fragment instead of the favourites panel.
    assertTrue(activity.getCurrentFragment() instanceof SignInPopUpFragment);
  }

  /** On Nephos too the panel opens with the member's lists after the sign-in the favourite asked for. */
  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void favouriteAfterSignInOnNephos() throws Exception {
    MainActivity activity = launch();
    // a device with an advertising id is on Nephos, once this rooted host's warning is read
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    View page = openProduct(activity, "stapler", "Stapler, Full Strip, Black");
    // The panel's rows are tagged with list ids, so a row tagged L1 shows the member's list was
    // loaded.
    assertTrue(favouriteAfterSignIn(activity, page).findViewWithTag("L1") != null);
  }
}
