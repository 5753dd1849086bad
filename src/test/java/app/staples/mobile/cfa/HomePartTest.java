package app.staples.mobile.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import app.staples.mobile.cfa.rewards.RewardWalletFragment;
import app.staples.mobile.cfa.rewards.RewardsFragment;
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
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The home part's jobs, each from the program's start against the stand-in server: the home
 * screen's cards, daily deals, the store locator and store details, the weekly ad of the chosen
 * store, and the rewards of a member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomePartTest.RealTabHost.class, HomePartTest.RealTabSpec.class})
public class HomePartTest {
  /**
   * Robolectric's own TabHost keeps its tabs in a list and looks for the tab widget in the
   * activity's window, where a fragment's view is not yet while it is made; these let the real
   * TabHost run, as on a device (the sign-in screen is one).
   */
  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {}

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {}

  private StandInServer server;
  private MainActivity activity;

  @Before
  public void startAndSkipOnboarding() throws Exception {
    server = StandInServer.start();
    System.setProperty("configurator.url", server.url());
    // Robolectric keeps the process's statics between tests: each starts as a fresh install
    ReflectionHelpers.setStaticField(com.talterel.mobile.common.access.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(com.talterel.mobile.configurator.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
    ReflectionHelpers.setStaticField(StoreManager.class, "instance", null);
    ReflectionHelpers.setStaticField(SessionManager.class, "cachedMember", null);
    ReflectionHelpers.setStaticField(SessionManager.class, "userDetails", null);
    ReflectionHelpers.setStaticField(CartManager.class, "cart", null);
    DailyDeals.currentBrowse = null;
    DailyDeals.pages = null;
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (int i = 0; i < 100 && AppConfigurator.getInstance().getConfigurator() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    settle();
    // A fresh start shows onboarding first
    click(R.id.onboarding_skip);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Lets the stand-in's answers arrive and the main looper run them. */
  private static void settle() throws Exception {
    for (int i = 0; i < 12; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
  }

  private void click(int id) throws Exception {
    activity.findViewById(id).performClick();
    settle();
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Scrolls the home screen's cards through, so that each is bound, and lists their types. */
  private List<String> homeCards() throws Exception {
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      settle();
    }
    List<String> types = new ArrayList<>();
    for (Cards card : ReflectionHelpers.<List<Cards>>getField(list.getAdapter(), "cards")) {
      types.add(card == null ? null : card.getCategoryType());
    }
    return types;
  }

  private void signIn() throws Exception {
    click(R.id.sign_in);
    ((EditText) activity.findViewById(R.id.username_sign_in)).setText("alice@example.com");
    ((EditText) activity.findViewById(R.id.password_sign_in)).setText("Secret123");
    activity.getCurrentFragment().getView().findViewById(R.id.submit_button).performClick();
    settle();
    settle();
  }

  @Test
  public void homeShowsTheConfiguratorsCardsForGuestsAndMembers() throws Exception {
    assertEquals("[banners, login_card, store, dailyDeals, coupons, trendingNow, null]", homeCards().toString());
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    list.scrollToPosition(0);
    settle();
    assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
    assertEquals("Stapler, Full Strip, Black", text(R.id.product_title_textview));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_my_store_card_layout).getVisibility());

    signIn();
    assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    List<String> member = homeCards();
    assertTrue(member.toString(), member.contains("rewards") && !member.contains("login_card"));
    // Signing in makes the home screen anew
    ((RecyclerView) activity.findViewById(R.id.cards_list)).scrollToPosition(member.indexOf("rewards"));
    settle();
    assertEquals("2011223344", text(R.id.rewards_number));
    assertEquals("$15.00", text(R.id.reward_amount));
  }

  @Test
  public void addsTheDailyDealToTheCartFromItsCard() throws Exception {
    assertEquals(0, CartManager.getCartCount());
    click(R.id.daily_deals_add_to_cart);
    assertEquals(1, CartManager.getCartCount());
  }

  @Test
  public void dailyDealsByCategory() throws Exception {
    click(R.id.viewall_daily_deals);
    DailyDealsFragment deals = (DailyDealsFragment) activity.getCurrentFragment();
    RecyclerView products = (RecyclerView) activity.findViewById(R.id.products);
    assertEquals(2, products.getAdapter().getItemCount());

    // Only Paper, the second category
    click(R.id.filter);
    Dialog filter = ShadowDialog.getLatestDialog();
    RecyclerView categories = (RecyclerView) filter.findViewById(R.id.recyclerView_filter);
    assertEquals("Filter Paper (1 items)", ((TextView) categories.getChildAt(1).findViewById(R.id.category_name)).getText().toString());
    ((CompoundButton) categories.getChildAt(1).findViewById(R.id.checkBoxMark)).setChecked(true);
    filter.findViewById(R.id.apply).performClick();
    settle();
    assertEquals(1, products.getAdapter().getItemCount());
    assertEquals("Colored Copy Paper, Assorted, 500 Sheets", ((TextView) products.getChildAt(0).findViewById(R.id.title)).getText().toString());

    products.getChildAt(0).findViewById(R.id.bundle_action).performClick();
    settle();
    assertEquals(1, CartManager.getCartCount());
    assertTrue(activity.getCurrentFragment() == deals);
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
    assertEquals("2 stores", text(R.id.result_count));
    RecyclerView stores = (RecyclerView) activity.findViewById(R.id.recycler_view);
    assertEquals("Springfield, MA", ((TextView) stores.getChildAt(1).findViewById(R.id.city_state)).getText().toString());

    stores.getChildAt(1).findViewById(R.id.store_item).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof StoreDetailsFragment);
    assertEquals("100 Main Street", text(R.id.street));
    assertEquals("Mon-Fri: 08:00AM - 09:00PM", text(R.id.weekly_time));
    assertEquals("Sat: 10:00AM - 06:00PM", text(R.id.saturday_time));
    ViewGroup services = (ViewGroup) activity.findViewById(R.id.services);
    assertEquals(2, services.getChildCount());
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
    assertEquals(2, pages.getAdapter().getCount());
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(R.id.title));
    assertEquals("$39.99", text(R.id.pricing));
    click(R.id.action);
    assertEquals(1, CartManager.getCartCount());
    // A double tap on a page opens it in the full view
    ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
    pager.getChildAt(0).performClick();
    pager.getChildAt(0).performClick();
    settle();
    assertTrue(activity.getCurrentFragment() instanceof WeeklyAdFullViewFragment);
  }

  @Test
  public void rewardsOfAMember() throws Exception {
    signIn();
    List<String> cards = homeCards();
    ((RecyclerView) activity.findViewById(R.id.cards_list)).scrollToPosition(cards.indexOf("rewards"));
    settle();
    click(R.id.rewards_view);
    assertTrue(activity.getCurrentFragment() instanceof RewardsFragment);
    assertEquals("#2011223344", text(R.id.reward_number));
    assertEquals("RW10", text(R.id.rewards_number));
    assertEquals("Thanks for recycling 6 cartridges", text(R.id.recycled_cartridges_text_view));

    // The wallet: each reward code with its barcode
    click(R.id.view_all);
    assertTrue(activity.getCurrentFragment() instanceof RewardWalletFragment);
    RecyclerView wallet = (RecyclerView) activity.findViewById(R.id.reward_list);
    assertEquals(2, wallet.getChildCount());
    assertEquals("RW5", ((TextView) wallet.getChildAt(1).findViewById(R.id.rewards_number)).getText().toString());
    assertEquals("RW5", ((Code128CBarcode) wallet.getChildAt(1).findViewById(R.id.rewards_number_barcode)).getText());
  }
  /**
   * A device with Play services has an advertising id, by which MainActivity$8 puts the user on
   * Nephos (the configurator's threshold takes everyone); this host has none.
   */
  @Implements(AdvertisingIdClient.class)
  public static class DeviceAdvertisingId {
    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
      return new AdvertisingIdClient.Info("standin-device", false);
    }
  }

  /** The bound view of the home screen's card of the given type. */
  private View card(List<String> cards, String type) throws Exception {
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.cards_list);
    list.scrollToPosition(cards.indexOf(type));
    settle();
    return list.findViewHolderForAdapterPosition(cards.indexOf(type)).itemView;
  }

  private static String text(View view, int id) {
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
    assertEquals("Delivered", text(order, R.id.status));
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(order, R.id.product_name));
    // The first two of the three products she has bought
    View reorder = card(cards, "reorder");
    assertEquals("Copy Paper, 8.5 x 11, 10 Reams", text(reorder, R.id.first_product_name));
    assertEquals("Ballpoint Pens, Blue, 12 Pack", text(reorder, R.id.second_product_name));
  }
}
