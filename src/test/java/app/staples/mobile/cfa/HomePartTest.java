/*
 * Runs the app's home flows end to end under Robolectric against a local StandInServer, with each
 * test driving the real MainActivity by clicks, typed text and touch events. Before each test a
 * fresh server starts and process-wide singletons are cleared. The activity is then launched, the
 * test waits for its configuration and skips onboarding. settle is the shared clock: it lets
 * answers from other threads arrive and then runs the main looper, and click, card, homeCards and
 * signIn all end with it, so assertions read views only after the screen has caught up. Two
 * shadows, for Geocoder and AdvertisingIdClient, apply only to the tests that name them in
 * @Config.
 */
package app.staples.mobile.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.creditcard.StoreDetailsFragment;
import app.staples.mobile.cfa.dailydeals.DailyDealsFragment;
import app.staples.mobile.cfa.coupon.CouponFragment;
import app.staples.mobile.cfa.rewards.FrequentlyAskedQueFragment;
import app.staples.mobile.cfa.rewards.RewardWalletFragment;
import app.staples.mobile.cfa.rewards.RewardsEnrollFragment;
import app.staples.mobile.cfa.rewards.RewardsFragment;
import app.staples.mobile.cfa.rewards.RewardsLearnMoreFragment;
import app.staples.mobile.cfa.rewards.RewardsTermsFragment;
import app.staples.mobile.cfa.sku.SkuFragment;
import app.staples.mobile.cfa.weeklyad.WeeklyAdByCategoryFragment;
import app.staples.mobile.cfa.weeklyad.WeeklyAdFullViewFragment;
import app.staples.mobile.cfa.widget.PlaceFieldView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.talterel.mobile.common.widget.Code128CBarcode;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Cards;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;

/**
 * The home part's jobs, each from the program's start against the stand-in server: the home
 * screen's cards, daily deals, the store locator and store details, the weekly ad of the chosen
 * store, and the rewards of a member.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePartTest {
  private StandInServer server;
  private MainActivity activity;

  @Before
  public void startAndSkipOnboarding() throws Exception {
    // Started first, because its address is needed before the app is launched.
    server = StandInServer.start();
    // Set before the activity is built, so anything that reads this property while the app starts
    // sees this test's server.
    System.setProperty("configurator.url", server.url());
    // Robolectric keeps the process's statics between tests: each starts as a fresh install
    ReflectionHelpers.setStaticField(com.talterel.mobile.common.access.Access.class, "instance", null);
    // Nulling these cached instances makes the next getInstance-style access build a new one, as
    // on a first launch, instead of reusing one bound to the previous test's server.
    ReflectionHelpers.setStaticField(com.talterel.mobile.configurator.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
    ReflectionHelpers.setStaticField(StoreManager.class, "instance", null);
    // The signed-in member and the cart are cleared too, so a test never starts signed in or with
    // items left over from another test.
    ReflectionHelpers.setStaticField(SessionManager.class, "cachedMember", null);
    ReflectionHelpers.setStaticField(SessionManager.class, "userDetails", null);
    ReflectionHelpers.setStaticField(CartManager.class, "cart", null);
    // The daily deals' shared browse state is reset by hand, because these fields are public
    // statics rather than a singleton instance.
    DailyDeals.currentBrowse = null;
    DailyDeals.pages = null;
    // setup() takes the activity through create, start, post-create, resume and visible, so its
    // views exist when the loop below runs.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Polls at most 100 times with 100 ms sleeps, about 10 s of real time, and stops as soon as a
    // configurator is present. If none arrives, the test goes on and fails on its first missing
    // view.
    for (int i = 0; i < 100 && AppConfigurator.getInstance().getConfigurator() == null; i++) {
      Thread.sleep(100);
      // Each round runs what is queued on the main looper, so any callback that stores the loaded
      // configurator can actually run.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // A final wait lets the screens built from the configuration finish loading before the skip
    // button is looked up.
    settle();
    // A fresh start shows onboarding first
    click(R.id.onboarding_skip);
  }

  @After
  public void stopServer() {
    // Stopped after each test so that the next test's start gets a new server with its own state.
    server.stop();
  }

  /** Lets the stand-in's answers arrive and the main looper run them. */
  private static void settle() throws Exception {
    // Twelve rounds of a 50 ms real sleep and 250 ms of looper time: about 0.6 s of real waiting
    // and 3 s of simulated main-thread time. The sleep lets network threads deliver, and idleFor
    // also runs posts delayed by up to that much.
    for (int i = 0; i < 12; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
  }

  /**
   * findViewById searches the whole current view tree, so an id absent from the screen throws a
   * NullPointerException here rather than failing an assertion.
   */
  private void click(int id) throws Exception {
    activity.findViewById(id).performClick();
    settle();
  }

  /**
   * The view with this id must be a TextView (EditText and Button qualify), or the cast throws.
   */
  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Scrolls the home screen's cards through, so that each is bound, and lists their types. */
  private List<String> homeCards() throws Exception {
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    // getItemCount is re-read on every pass, so cards added while scrolling are also scrolled to
    // and bound.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      settle();
    }
    List<String> types = new ArrayList<>();
    // Reads the adapter's private cards list by reflection; a null entry becomes a null type. The
    // card with no category type prints as "null" in the lists asserted below, and card(cards,
    // null) finds it.
    for (Cards card : ReflectionHelpers.<List<Cards>>getField(list.getAdapter(), "cards")) {
      types.add(card == null ? null : card.getCategoryType());
    }
    return types;
  }

  private void signIn() throws Exception {
    // The default account, a member with rewards, orders and a reward wallet on the server.
    signIn("alice@example.com", "Secret123");
  }

  private void signIn(String username, String password) throws Exception {
    // Opens the sign-in screen; click already waits for it to appear.
    click(R.id.sign_in);
    ((EditText) activity.findViewById(R.id.username_sign_in)).setText(username);
    ((EditText) activity.findViewById(R.id.password_sign_in)).setText(password);
    // The submit button is searched only within the current fragment's view, not the whole
    // activity.
    activity.getCurrentFragment().getView().findViewById(R.id.submit_button).performClick();
    // Two settles, about 1.2 s of real time and 6 s of looper time, before the caller reads the
    // signed-in screens.
    settle();
    settle();
  }

  @Test
  public void homeShowsTheConfiguratorsCardsForGuestsAndMembers() throws Exception {
    List<String> guest = homeCards();
    // The guest list ends with the typeless card, so its string form ends in "null".
    assertEquals("[banners, login_card, store, dailyDeals, coupons, trendingNow, null]", guest.toString());
    assertEquals("Stapler, Full Strip, Black", text(card(guest, "dailyDeals"), R.id.product_title_textview));
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    // Back to the top, so the banner card at position 0 is laid out again before its pager is
    // read.
    list.scrollToPosition(0);
    settle();
    assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
    // A guest with no chosen store sees the empty store card.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_my_store_card_layout).getVisibility());

    signIn();
    assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    List<String> member = homeCards();
    // The list itself is the failure message, so a failure shows which cards were present.
    assertTrue(member.toString(), member.contains("rewards") && !member.contains("login_card"));
    // Signing in makes the home screen anew
    ((RecyclerView) activity.findViewById(R.id.cards_list)).scrollToPosition(member.indexOf("rewards"));
    settle();
    // The member's number and amount as bound on the rewards card in the rebuilt list.
    assertEquals("2011223344", text(R.id.rewards_number));
    assertEquals("$15.00", text(R.id.reward_amount));
  }

  @Test
  public void addsTheDailyDealToTheCartFromItsCard() throws Exception {
    // Zero because the @Before method cleared the cart field.
    assertEquals(0, CartManager.getCartCount());
    card(homeCards(), "dailyDeals").findViewById(R.id.daily_deals_add_to_cart).performClick();
    settle();
    assertEquals(1, CartManager.getCartCount());
  }

  @Test
  public void dailyDealsByCategory() throws Exception {
    card(homeCards(), "dailyDeals").findViewById(R.id.viewall_daily_deals).performClick();
    settle();
    DailyDealsFragment deals = (DailyDealsFragment) activity.getCurrentFragment();
    RecyclerView products = (RecyclerView) activity.findViewById(R.id.products);
    // Both deals of the server's daily deals list, before any filter.
    assertEquals(2, products.getAdapter().getItemCount());
    // The stapler at its deal's price, as on its card, counting down to the deal's end
    assertTrue(((TextView) products.getChildAt(0).findViewById(R.id.pricing)).getText().toString().startsWith("$9.99"));
    assertEquals(View.VISIBLE, products.getChildAt(0).findViewById(R.id.time_remaining_layout).getVisibility());

    // Only Paper, the second category
    click(R.id.filter);
    Dialog filter = ShadowDialog.getLatestDialog();
    RecyclerView categories = (RecyclerView) filter.findViewById(R.id.recyclerView_filter);
    // Row 1 is the second category; its label carries the item count, here 1.
    assertEquals("Filter Paper (1 items)", ((TextView) categories.getChildAt(1).findViewById(R.id.category_name)).getText().toString());
    ((CompoundButton) categories.getChildAt(1).findViewById(R.id.checkBoxMark)).setChecked(true);
    filter.findViewById(R.id.apply).performClick();
    settle();
    // After applying, only the checked category's single product remains.
    assertEquals(1, products.getAdapter().getItemCount());
    assertEquals("Colored Copy Paper, Assorted, 500 Sheets", ((TextView) products.getChildAt(0).findViewById(R.id.title)).getText().toString());

    // Adding to the cart from this list leaves the person on the same fragment instance, which the
    // identity check below shows.
    products.getChildAt(0).findViewById(R.id.bundle_action).performClick();
    settle();
    assertEquals(1, CartManager.getCartCount());
    assertTrue(activity.getCurrentFragment() == deals);
  }

  @Test
  public void leavingTheDailyDealsStopsTheirCountdowns() throws Exception {
    card(homeCards(), "dailyDeals").findViewById(R.id.viewall_daily_deals).performClick();
    settle();
    // The countdown view is captured while the deals screen is shown, and the reference is kept
    // after the screen is left.
    TextView countdown = (TextView) ((RecyclerView) activity.findViewById(R.id.products)).getChildAt(0).findViewById(R.id.time_remaining);
    activity.onBackPressed();
    settle();
    // Read after one settle past the back press; a second settle advances the looper another 3 s,
    // and unchanged text means no tick updated it.
    String left = countdown.getText().toString();
    settle();
    assertEquals(left, countdown.getText().toString());
  }

  /** Finds the stores near a zip code and opens the first one's details. */
  private void openStoreByZip(String zip) throws Exception {
    click(R.id.find_store);
    // With no zip code and no location yet, the first search finds nothing
    assertEquals(activity.getString(R.string.no_stores_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    PlaceFieldView search = (PlaceFieldView) activity.findViewById(R.id.search_text);
    search.requestFocus();
    search.setText(zip);
    settle();
    // The person picks the first suggestion
    search.suggestionPopup.performItemClick(0);
    settle();
  }

  @Test
  public void storesByZipCodeWithDetailsAndHours() throws Exception {
    openStoreByZip("01103");
    // Both stores near 01103, as counted in the result header.
    assertEquals("2 stores", text(R.id.result_count));
    RecyclerView stores = (RecyclerView) activity.findViewById(R.id.recycler_view);
    // getChildAt counts laid-out rows from the top; with the list unscrolled, child 1 is its
    // second row.
    assertEquals("Springfield, MA", ((TextView) stores.getChildAt(1).findViewById(R.id.city_state)).getText().toString());

    stores.getChildAt(1).findViewById(R.id.store_item).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof StoreDetailsFragment);
    assertEquals("100 Main Street", text(R.id.street));
    // Weekday and Saturday hours each come in their own field, in 12-hour form with AM and PM.
    assertEquals("Mon-Fri: 08:00AM - 09:00PM", text(R.id.weekly_time));
    assertEquals("Sat: 10:00AM - 06:00PM", text(R.id.saturday_time));
    ViewGroup services = (ViewGroup) activity.findViewById(R.id.services);
    // One child view per service the store offers, two for this store.
    assertEquals(2, services.getChildCount());
  }

  @Test
  public void storesWithAChosenFeature() throws Exception {
    openStoreByZip("01103");
    click(R.id.filter);
    Dialog features = ShadowDialog.getLatestDialog();
    // The checkbox is clicked rather than set, so its click handling runs just as for a tap.
    features.findViewById(R.id.technology_services_checkbox).performClick();
    features.findViewById(R.id.apply).performClick();
    settle();
    // Only Springfield has tech services
    RecyclerView stores = (RecyclerView) activity.findViewById(R.id.recycler_view);
    assertEquals(2, stores.getAdapter().getItemCount());
    assertEquals("Springfield, MA", ((TextView) stores.getChildAt(1).findViewById(R.id.city_state)).getText().toString());
  }

  /** The geocoding service, for a device in Riverside. */
  @Implements(Geocoder.class)
  public static class InRiverside {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.US);
      address.setPostalCode("01106");
      return Collections.singletonList(address);
    }
  }

  @Test
  @Config(shadows = InRiverside.class)
  public void findsTheStoresNearTheDevice() throws Exception {
    // The device is in Riverside, 01106, and the person lets the app use its location
    LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    // A network fix near the coordinates used by the shadow above; its time is set to now so it is
    // not read as an old fix.
    Location here = new Location(LocationManager.NETWORK_PROVIDER);
    here.setLatitude(42.0621);
    here.setLongitude(-72.5234);
    here.setTime(System.currentTimeMillis());
    shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowOf(locations).simulateLocation(here);
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    // Calls the activity's permission callback directly with request code 1 and a granted result,
    // as if the person had accepted the system prompt.
    activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
    settle();

    click(R.id.find_store);
    // Opening the locator now searches from the device's location without a typed zip.
    assertEquals("2 stores", text(R.id.result_count));
    RecyclerView stores = (RecyclerView) activity.findViewById(R.id.recycler_view);
    assertEquals("Riverside, MA", ((TextView) stores.getChildAt(1).findViewById(R.id.city_state)).getText().toString());
    // Recentring on the current location gives the same two stores.
    click(R.id.go_to_current_location);
    assertEquals("2 stores", text(R.id.result_count));
  }

  @Test
  public void weeklyAdOfTheChosenStore() throws Exception {
    openStoreByZip("01103");
    ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.store_item).performClick();
    settle();
    click(R.id.weekly_ad_icon);
    assertTrue(activity.getCurrentFragment() instanceof WeeklyAdByCategoryFragment);
    assertEquals("Springfield", text(R.id.store_name));
    // Store 0101 runs pages 1 and 2, page 1 starting with the copy paper
    android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) activity.findViewById(R.id.pager);
    // Two pages of the ad for this store.
    assertEquals(2, pages.getAdapter().getCount());
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(R.id.title));
    assertEquals("$39.99", text(R.id.pricing));
    // The first item's action button adds it to the cart, from 0 to 1.
    click(R.id.action);
    assertEquals(1, CartManager.getCartCount());
    // A double tap on a page opens it in the full view
    ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
    // Two clicks with no settle between them, so both land within the double-tap window.
    pager.getChildAt(0).performClick();
    pager.getChildAt(0).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof WeeklyAdFullViewFragment);
  }

  /** A guest with no store taps the home banner of this week's ad. */
  private void openThisWeeksAd() throws Exception {
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    // The banners are the first card, so the list is scrolled back to position 0 before they are
    // read.
    list.scrollToPosition(0);
    settle();
    ((ViewGroup) activity.findViewById(R.id.banner_viewpager)).getChildAt(1).findViewById(R.id.banner_imageview).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof WeeklyAdByCategoryFragment);
  }

  @Test
  public void thisWeeksAdOfTheDefaultStore() throws Exception {
    openThisWeeksAd();
    // With no store chosen, the ad is that of the default store, Portland.
    assertEquals("Portland", text(R.id.store_name));
    assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
  }

  /** On a phone's screen, tall enough for the ad's deal of the day above its categories. */
  @Test
  @Config(qualifiers = "w360dp-h800dp")
  public void swipingTheWeeklyAdListShowsTheNextCategory() throws Exception {
    openThisWeeksAd();
    // Switches to the list form and opens the first category, which selects tab 0.
    click(R.id.list_switch);
    ((RecyclerView) activity.findViewById(R.id.weekly_ad_category_items)).getChildAt(0).performClick();
    settle();
    TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
    assertEquals(0, tabs.getCurrentTab());
    // A fast swipe to the left, below the rows
    RecyclerView items = (RecyclerView) activity.findViewById(R.id.weekly_ad_list_items);
    int[] at = new int[2];
    items.getLocationInWindow(at);
    // Window y of the list plus the bottom of its last laid-out row plus 20 px; for a list at y
    // 300 whose last row ends at 400, the touch is at y 720.
    float y = at[1] + items.getChildAt(items.getChildCount() - 1).getBottom() + 20;
    long t = SystemClock.uptimeMillis();
    // All three events share downTime t; x goes from 250 to 50 within 40 ms, 200 px to the left at
    // 5 px per ms, which is fast enough to count as a fling.
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, y, 0));
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, y, 0));
    settle();
    // The swipe moves from tab 0 to the next tab, 1.
    assertEquals(1, tabs.getCurrentTab());
  }

  @Test
  @Config(shadows = DeviceAdvertisingId.class)
  public void rewardsOfAMemberOnNephos() throws Exception {
    // The warning alert shown at startup is dismissed with its positive button before the sign-in
    // form is used.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    signIn();
    View rewards = card(homeCards(), "rewards");
    // On the home card, rewards_number holds the member's number; on the rewards screen, the same
    // id holds the reward code RW10.
    assertEquals("2011223344", text(rewards, R.id.rewards_number));
    assertEquals("$15.00", text(rewards, R.id.reward_amount));
    rewards.findViewById(R.id.rewards_view).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof RewardsFragment);
    assertEquals("RW10", text(R.id.rewards_number));
  }

  @Test
  public void rewardsOfAMember() throws Exception {
    signIn();
    List<String> cards = homeCards();
    ((RecyclerView) activity.findViewById(R.id.cards_list)).scrollToPosition(cards.indexOf("rewards"));
    settle();
    click(R.id.rewards_view);
    assertTrue(activity.getCurrentFragment() instanceof RewardsFragment);
    // The rewards screen shows the member number with a leading #.
    assertEquals("#2011223344", text(R.id.reward_number));
    assertEquals("RW10", text(R.id.rewards_number));
    assertEquals("Thanks for recycling 6 cartridges", text(R.id.recycled_cartridges_text_view));

    // The wallet: each reward code with its barcode
    click(R.id.view_all);
    assertTrue(activity.getCurrentFragment() instanceof RewardWalletFragment);
    RecyclerView wallet = (RecyclerView) activity.findViewById(R.id.reward_list);
    // getChildCount counts laid-out rows, so both reward codes fit on screen at once.
    assertEquals(2, wallet.getChildCount());
    assertEquals("RW5", ((TextView) wallet.getChildAt(1).findViewById(R.id.rewards_number)).getText().toString());
    // Each wallet row shows the code both as text and as a Code128 barcode built from the same
    // string.
    assertEquals("RW5", ((Code128CBarcode) wallet.getChildAt(1).findViewById(R.id.rewards_number_barcode)).getText());
  }
  /**
   * A device with Play services has an advertising id, by which MainActivity$8 puts the user on
   * Nephos (the configurator's threshold takes everyone); this host has none.
   */
  @Implements(AdvertisingIdClient.class)
  public static class DeviceAdvertisingId {
    /**
     * Always returns the same advertising id with ad-tracking limits off, whatever context is
     * passed.
     */
    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
      return new AdvertisingIdClient.Info("standin-device", false);
    }
  }

  /** The bound view of the home screen's card of the given type. */
  private View card(List<String> cards, String type) throws Exception {
    // indexOf finds the first card of that type, and a null type matches the typeless card. A
    // missing type gives -1 and a null holder, so the method throws instead of returning.
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    list.scrollToPosition(cards.indexOf(type));
    settle();
    // The holder exists only if that position was laid out after the scroll and settle.
    return list.findViewHolderForAdapterPosition(cards.indexOf(type)).itemView;
  }

  private static String text(View view, int id) {
    // Same as text(int), but searches only within one card's view, so ids repeated across cards do
    // not clash.
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  @Config(shadows = DeviceAdvertisingId.class)
  public void orderStatusAndTimeToReorderOfAMember() throws Exception {
    // This host counts as rooted: the sign-in waits until the person has read the warning
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    signIn();
    List<String> cards = homeCards();
    // Alice's last order, 9100001: the copy paper and one more item
    View order = card(cards, "order_status");
    // The member's last order on the server, as shown on its order status card.
    assertEquals("Delivered", text(order, R.id.status));
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(order, R.id.product_name));
    // The first two of the three products she has bought
    View reorder = card(cards, "reorder");
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(reorder, R.id.first_product_name));
    assertEquals("Ballpoint Pens, Blue, 12 Pack", text(reorder, R.id.second_product_name));
  }

  /** Bob, a member without rewards, opens the enrolment from his rewards card. */
  private void openEnrolment() throws Exception {
    // Signs in as the second account, which has no rewards, so the rewards card shows an enrol
    // link.
    signIn("bob@example.com", "Hunter456");
    card(homeCards(), "rewards").findViewById(R.id.enroll_tv).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof RewardsEnrollFragment);
  }

  @Test
  public void enrolsAMemberInRewards() throws Exception {
    openEnrolment();
    // The fields are searched within the address block, so these ids resolve to the enrolment
    // form's inputs.
    View form = activity.findViewById(R.id.address_block_layout);
    ((EditText) form.findViewById(R.id.firstName)).setText("Bob Baker");
    ((EditText) form.findViewById(R.id.address)).setText("25 River Road");
    ((EditText) form.findViewById(R.id.city)).setText("Riverside");
    ((EditText) form.findViewById(R.id.state)).setText("MA");
    ((EditText) form.findViewById(R.id.zipCode)).setText("01106");
    ((EditText) form.findViewById(R.id.phoneNumber)).setText("4135550122");
    click(R.id.rewards_enroll_button);
    assertTrue(activity.getCurrentFragment() instanceof RewardsFragment);
    // The message is the actual number, shown if the new number lacks the prefix #20000.
    assertTrue(text(R.id.reward_number), text(R.id.reward_number).startsWith("#20000"));
  }

  @Test
  public void enrolmentWithoutAnAddressSendsNothing() throws Exception {
    openEnrolment();
    View form = activity.findViewById(R.id.address_block_layout);
    ((EditText) form.findViewById(R.id.firstName)).setText("Bob Baker");
    ((EditText) form.findViewById(R.id.phoneNumber)).setText("4135550122");
    click(R.id.rewards_enroll_button);
    // The empty street address is marked and Bob stays on the form, still without rewards
    assertTrue(activity.getCurrentFragment() instanceof RewardsEnrollFragment);
    // String.valueOf turns a missing error into "null", so a form without an error fails the
    // comparison instead of throwing.
    assertEquals(activity.getString(R.string.required), String.valueOf(((EditText) form.findViewById(R.id.address)).getError()));
    // The cached member still has an empty rewards number, so nothing was enrolled.
    assertTrue(SessionManager.getCachedMember().getRewardsNumber(), android.text.TextUtils.isEmpty(SessionManager.getCachedMember().getRewardsNumber()));
  }

  @Test
  public void linksARewardsAccount() throws Exception {
    openEnrolment();
    ((TabHost) activity.findViewById(R.id.tabHost)).setCurrentTabByTag("LINK EXISTING");
    ((EditText) activity.findViewById(R.id.rewards_card_number)).setText("2099887766");
    click(R.id.link);
    // Without a phone number nothing is sent
    assertEquals(activity.getString(R.string.empty_rewards_linking_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // A phone number that is not the card's
    ((EditText) activity.findViewById(R.id.rewards_phone_number)).setText("413-555-0199");
    click(R.id.link);
    assertEquals("We could not find a rewards account with that number and phone number. Please check both and try again.",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    ((EditText) activity.findViewById(R.id.rewards_phone_number)).setText("413-555-0122");
    // The phone number that belongs to the card; the dashes do not stop the match.
    click(R.id.link);
    assertTrue(activity.getCurrentFragment() instanceof RewardsFragment);
    // The linked card's number becomes the member's rewards number.
    assertEquals("#2099887766", text(R.id.reward_number));
  }

  /** The web view shows a page that the app ships. */
  private void assertShowsAnAsset(int webView) throws Exception {
    // The last URL loaded into that web view must point into the app's assets.
    String url = shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    assertTrue(url, url.startsWith("file:///android_asset/"));
    // Opening the stripped path, here the URL minus its 22-character prefix, throws IOException if
    // no such asset exists; close releases the stream.
    activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
  }

  @Test
  public void rewardsLearnMoreFaqAndTerms() throws Exception {
    signIn();
    card(homeCards(), "rewards").findViewById(R.id.rewards_view).performClick();
    settle();
    // Opens the learn-more screen from the rewards screen's tier link.
    click(R.id.upgrade_tier_value);
    assertTrue(activity.getCurrentFragment() instanceof RewardsLearnMoreFragment);
    // Alice is a member already
    assertEquals(View.GONE, activity.findViewById(R.id.rewards_enroll_button).getVisibility());
    click(R.id.frequently_asked_questions);
    assertTrue(activity.getCurrentFragment() instanceof FrequentlyAskedQueFragment);
    // The FAQ screen also loads its page into a view with the terms_view id.
    assertShowsAnAsset(R.id.terms_view);
    activity.onBackPressed();
    settle();
    click(R.id.terms_and_conditions);
    assertTrue(activity.getCurrentFragment() instanceof RewardsTermsFragment);
    assertShowsAnAsset(R.id.terms_view);
  }

  @Test
  public void couponsWallet() throws Exception {
    // Puts one item in the cart before the coupons are opened.
    card(homeCards(), "dailyDeals").findViewById(R.id.daily_deals_add_to_cart).performClick();
    settle();
    card(homeCards(), "coupons").findViewById(R.id.view_all).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof CouponFragment);
    RecyclerView coupons = (RecyclerView) activity.findViewById(R.id.products);
    // The two coupons from the configuration.
    assertEquals(2, coupons.getAdapter().getItemCount());
    // Both of the configurator's coupons are for online orders
    click(R.id.instore_coupon);
    // The in-store filter empties the list; all_coupon brings both back.
    assertEquals(0, coupons.getAdapter().getItemCount());
    click(R.id.all_coupon);
    // Scrolled so that position 1 is laid out and its holder can be found.
    coupons.scrollToPosition(1);
    settle();
    View second = coupons.findViewHolderForAdapterPosition(1).itemView;
    second.findViewById(R.id.redeem_online).performClick();
    settle();
    // After redeeming, the same button reads shop now, and the coupon's code is the first one on
    // the cart.
    assertEquals(activity.getString(R.string.shop_now), text(second, R.id.redeem_online));
    assertEquals("PENS20", CartManager.getCart().getCoupon().get(0).getCode());
  }

  @Test
  public void cardsWithNothingToShowAreDropped() throws Exception {
    // Bob has no orders and no rewards yet
    signIn("bob@example.com", "Hunter456");
    List<String> cards = homeCards();
    // The member's list has a rewards card but no order status or reorder card.
    assertTrue(cards.toString(), cards.contains("rewards") && !cards.contains("order_status") && !cards.contains("reorder"));
    // His rewards screen says he has none
    activity.selectRewardsFragment();
    settle();
    assertEquals(activity.getString(R.string.rewards_failure_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void legalLinks() throws Exception {
    List<String> cards = homeCards();
    // The typeless card holds the legal links.
    View legal = card(cards, null);
    legal.findViewById(R.id.disclaimer_link).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof DisclaimerFragment);
    assertEquals("Prices and offers of this stand-in store are examples.", text(R.id.disclaimer));
    activity.onBackPressed();
    settle();
    // The card is looked up again after going back, instead of reusing the view kept in legal.
    card(cards, null).findViewById(R.id.privacy_link).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof WebFragment);
    assertEquals(activity.getString(R.string.privacy_policy), text(R.id.action_title));
    // The privacy page is a shipped asset, loaded into web_view.
    assertShowsAnAsset(R.id.web_view);
  }

  @Test
  public void trendingNowOpensAProduct() throws Exception {
    // The trending card lists the catalogue's other products, in catalogue order.
    View trending = card(homeCards(), "trendingNow");
    // The stand-in's recommendations: the other products of the catalogue, in its order
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(trending, R.id.first_sku_item_name));
    assertEquals("Colored Copy Paper, Assorted, 500 Sheets", text(trending, R.id.second_sku_item_name));
    trending.findViewById(R.id.first_sku_layout).performClick();
    settle();
    // Tapping the first product opens its product screen.
    assertTrue(activity.getCurrentFragment() instanceof SkuFragment);
  }
}
