package app.staples.mobile.cfa.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import app.staples.R;
import app.staples.mobile.cfa.DrawerAdapter;
import app.staples.mobile.cfa.HomePartTest;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.checkout.CheckoutRegisteredFragment;
import app.staples.mobile.cfa.checkout.GuestCheckoutFragment;
import app.staples.mobile.cfa.checkout.OrderConfirmationFragment;
import app.staples.mobile.cfa.widget.QuantityEditor;

import americanexpress.expresscheckoutlib.AECNewActivity;
import americanexpress.expresscheckoutlib.ResourceIds;

import com.talterel.mobile.configurator.AppConfigurator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.StandInServer;

/**
 * The cart and guest checkout jobs from the program's start: the daily deals card adds to the
 * cart, the cart screen changes the quantity, takes a coupon and refuses a bad one, removes the
 * line, and lists a member's rewards, one of which comes off the total; checkout from the cart goes
 * on as a guest, catches an empty field and reaches payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
  private StandInServer server;
  private MainActivity activity;

  @Before
  public void start() throws Exception {
    server = StandInServer.start();
    System.setProperty("configurator.url", server.url());
    ReflectionHelpers.setStaticField(com.talterel.mobile.common.access.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(com.talterel.mobile.configurator.Access.class, "instance", null);
    ReflectionHelpers.setStaticField(AppConfigurator.class, "instance", null);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (int i = 0; i < 100 && AppConfigurator.getInstance().getConfigurator() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    idle();
    activity.findViewById(R.id.onboarding_skip).performClick();
    idle();
    // Add from the home screen's daily deals card (scrolled down to), then open the cart
    for (int i = 0; i < 20 && activity.findViewById(R.id.daily_deals_add_to_cart) == null; i++) {
      ((RecyclerView) activity.findViewById(R.id.cards_list)).scrollBy(0, 100);
      idle();
    }
    activity.findViewById(R.id.daily_deals_add_to_cart).performClick();
    idle();
    activity.selectShoppingCart();
    idle();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Lets the stand-in's answers arrive and the screens settle. */
  private static void idle() throws Exception {
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Idles until the condition holds, for answers that take several calls. */
  private static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 10; i++) {
      idle();
      if (condition.getAsBoolean()) return;
    }
    assertTrue(condition.getAsBoolean());
  }

  /** The list's row at the position, scrolled into view. */
  private static View row(RecyclerView list, int position) throws Exception {
    list.scrollToPosition(position);
    idle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private String dialogMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null ? null : shadowOf(dialog).getMessage().toString();
  }

  @Test
  public void cartChangesQuantityTakesCouponsAndRemoves() throws Exception {
    assertEquals("Stapler, Full Strip, Black", text(R.id.cartitem_title));
    assertEquals("$9.99", text(R.id.cart_subtotal));
    assertEquals("$5.99", text(R.id.cart_shipping));

    QuantityEditor quantity = (QuantityEditor) activity.findViewById(R.id.cartitem_qty);
    quantity.setText("3");
    quantity.onEditorAction(quantity, EditorInfo.IME_ACTION_DONE, null);
    idle();
    assertEquals("$29.97", text(R.id.cart_subtotal));
    assertEquals("3 items", text(R.id.action_cart_qty));

    // An unknown code is refused and nothing comes off
    activity.findViewById(R.id.coupons_rewards_layout).performClick();
    ((TextView) activity.findViewById(R.id.coupon_code)).setText("NOPE99");
    activity.findViewById(R.id.coupon_add_button).performClick();
    idle();
    // with the server's reason
    assertTrue(dialogMessage(), dialogMessage().contains("NOPE99 is not valid"));
    assertEquals("$35.96", text(R.id.cart_pre_tax_subtotal));
    ShadowAlertDialog.reset();

    // 20% off
    ((TextView) activity.findViewById(R.id.coupon_code)).setText("PENS20");
    activity.findViewById(R.id.coupon_add_button).performClick();
    idle();
    assertEquals("$5.99", text(R.id.coupons_rewards_value));
    assertEquals("$29.97", text(R.id.cart_pre_tax_subtotal));

    activity.findViewById(R.id.cartitem_delete).performClick();
    idle();
    assertEquals("$0.00", text(R.id.cart_subtotal));
    assertEquals(0, CartManager.getCartQuantity());
  }

  @Test
  public void pickupPersonIsKeptForTheStorePickup() throws Exception {
    // Copy paper to pick up at the store, beside the stapler that ships
    activity.selectSkuItem("Colored Copy Paper", "513096", false);
    idleUntil(() -> activity.getCurrentFragment().getView().findViewById(R.id.pickup_switch) != null);
    View page = activity.getCurrentFragment().getView();
    ((CompoundButton) page.findViewById(R.id.pickup_switch)).setChecked(true);
    page.findViewById(R.id.add_to_cart).performClick();
    idle();
    activity.selectShoppingCart();
    idle();
    assertEquals(activity.getString(R.string.pickup_person), text(R.id.pickup_person_details));
    activity.findViewById(R.id.pickup_person_details_cardview).performClick();
    idle();
    View form = activity.getCurrentFragment().getView();
    ((TextView) form.findViewById(R.id.firstName)).setText("Sam");
    ((TextView) form.findViewById(R.id.lastName)).setText("Porter");
    ((TextView) form.findViewById(R.id.emailAddr)).setText("sam@example.com");
    ((TextView) form.findViewById(R.id.phoneNumber)).setText("413555019");
    form.findViewById(R.id.action_submit).performClick();
    idle();
    assertEquals(activity.getString(R.string.phone_number_should_be_10_digits), dialogMessage());
    ShadowAlertDialog.reset();
    ((TextView) form.findViewById(R.id.phoneNumber)).setText("4135550199");
    form.findViewById(R.id.action_submit).performClick();
    idle();
    // The stand-in takes the person for the pickup and checkout goes on
    assertEquals(null, dialogMessage());
    assertTrue(activity.getCurrentFragment() instanceof GuestCheckoutFragment);
    activity.selectShoppingCart();
    idle();
    assertEquals("Porter, Sam", text(R.id.pickup_person_details));
  }

  @Test
  public void guestCheckoutCatchesAnEmptyFieldThenPlacesTheOrder() throws Exception {
    activity.findViewById(R.id.action_checkout).performClick();
    idle();
    continueAsGuest();
    assertTrue(activity.getCurrentFragment() instanceof GuestCheckoutFragment);

    View shipping = activity.findViewById(R.id.shipping_addr_layout);
    activity.findViewById(R.id.precheckout_validate_button).performClick();
    idle();
    assertEquals(activity.getString(R.string.enter_valid_shipping_address), dialogMessage());
    assertEquals(activity.getString(R.string.required), ((TextView) shipping.findViewById(R.id.firstName)).getError().toString());
    ShadowAlertDialog.getLatestAlertDialog().dismiss();
    ShadowAlertDialog.reset();

    giveTheGuestAddress(shipping);
    // The address is taken: its summary and the tax show, and the card form opens
    assertEquals(null, dialogMessage());
    assertTrue(text(R.id.shipping_address_guest).contains("Springfield, MA 01103"));
    assertEquals("$0.62", text(R.id.checkout_tax));
    assertTrue(activity.findViewById(R.id.cardNumber).isShown());

    ((TextView) activity.findViewById(R.id.cardNumber)).setText("4111111111111111");
    ((TextView) activity.findViewById(R.id.expiration_month)).setText("12");
    ((TextView) activity.findViewById(R.id.expiration_year)).setText("310");
    ((TextView) activity.findViewById(R.id.cid)).setText("123");
    // The confirmation lays itself out again on each frame, as on a device: frames go with the clock
    ShadowChoreographer.setPaused(true);
    // A three-digit year is refused
    activity.findViewById(R.id.place_order_button).performClick();
    idle();
    assertEquals(activity.getString(R.string.enter_valid_expiration_date), dialogMessage());
    assertTrue(activity.getCurrentFragment() instanceof GuestCheckoutFragment);
    ShadowAlertDialog.reset();
    ((TextView) activity.findViewById(R.id.expiration_year)).setText("31");
    activity.findViewById(R.id.place_order_button).performClick();
    idleUntil(() -> activity.getCurrentFragment() instanceof OrderConfirmationFragment);
    assertTrue(text(R.id.order_number), text(R.id.order_number).matches("\\D*9\\d+\\D*"));
    assertEquals(0, CartManager.getCartQuantity());
  }

  /** Signs in from the cart's checkout button, as alice; the app goes back to the cart. */
  private void signIn() throws Exception {
    signIn("alice@example.com", "Secret123");
  }

  private void signIn(String user, String password) throws Exception {
    activity.findViewById(R.id.action_checkout).performClick();
    idle();
    View screen = activity.getCurrentFragment().getView();
    ((TextView) screen.findViewById(R.id.username_sign_in)).setText(user);
    ((TextView) screen.findViewById(R.id.password_sign_in)).setText(password);
    screen.findViewById(R.id.submit_button).performClick();
    idle();
    ShadowAlertDialog.reset();
  }

  @Test
  public void memberChecksOutWithTheSavedAddressAndCard() throws Exception {
    signIn("carol@example.com", "Restock789");
    // Back at the cart: checkout opens on her first saved address and card, with the tax
    activity.findViewById(R.id.action_checkout).performClick();
    idleUntil(() -> text(R.id.checkout_tax).startsWith("$"));
    assertEquals("3 Oak Lane Springfield MA 01103", text(R.id.checkout_shipping_addr));
    assertEquals("VISA \u2022 1111", text(R.id.checkout_payment_method));
    // She ships to her second address and is billed at the first
    activity.findViewById(R.id.shipping_addresses).performClick();
    ((ViewGroup) activity.findViewById(R.id.address_book)).getChildAt(1).findViewById(R.id.address_box).performClick();
    idle();
    assertEquals("40 Mill Street Riverside MA 01106", text(R.id.checkout_shipping_addr));
    ShadowChoreographer.setPaused(true);
    activity.findViewById(R.id.place_order_button).performClick();
    idleUntil(() -> activity.getCurrentFragment() instanceof OrderConfirmationFragment);
    // A member's confirmation offers no account
    assertFalse(activity.findViewById(R.id.create_account).isShown());
    assertEquals(0, CartManager.getCartQuantity());
    // Her order's details keep the two apart
    row(openOrders("1"), 0).findViewById(R.id.order_item_card_view).performClick();
    idleUntil(() -> activity.findViewById(R.id.billing_details) != null);
    ViewGroup billing = (ViewGroup) activity.findViewById(R.id.billing_details);
    assertEquals("3 Oak Lane", ((TextView) billing.findViewById(R.id.street_address)).getText().toString());
  }

  @Test
  public void memberWithAnEmptyCartAddsARecommendedItem() throws Exception {
    signIn();
    View cart = activity.getCurrentFragment().getView();
    cart.findViewById(R.id.cartitem_delete).performClick();
    idle();
    assertTrue(cart.findViewById(R.id.recommended_card_layout).isShown());
    RecyclerView recommended = (RecyclerView) cart.findViewById(R.id.recommended_for_you_horizontal_recyclerview);
    assertTrue(recommended.getAdapter().getItemCount() > 0);
    row(recommended, 0).findViewById(R.id.atc_recommended_for_you).performClick();
    idle();
    assertEquals(1, CartManager.getCartQuantity());
  }

  /** The coupon list's row, as laid out (not scrolled to), whose amount reads as given; null if none. */
  private static View couponRow(RecyclerView coupons, String amount) {
    for (int i = 0; i < coupons.getChildCount(); i++) {
      TextView view = (TextView) coupons.getChildAt(i).findViewById(R.id.coupon_amount);
      if (view != null && amount.equals(view.getText().toString())) return coupons.getChildAt(i);
    }
    return null;
  }

  /** With real text measures (native graphics), as on a device, the views above the list take their true room. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void memberRedeemsARewardFromTheCart() throws Exception {
    signIn();
    View cart = activity.getCurrentFragment().getView();
    // The total before tax keeps its label
    ViewGroup preTax = (ViewGroup) cart.findViewById(R.id.cart_pre_tax_subtotal).getParent();
    assertEquals(activity.getString(R.string.pre_tax_total_label), ((TextView) preTax.getChildAt(0)).getText().toString());
    assertEquals("$15.98", text(R.id.cart_pre_tax_subtotal));
    // Both her rewards are laid out under the heading, each with its Apply
    RecyclerView coupons = (RecyclerView) cart.findViewById(R.id.coupon_list);
    View ten = couponRow(coupons, "$10.00");
    assertTrue(ten != null && ten.getBottom() <= coupons.getHeight() && ten.findViewById(R.id.coupon_add_button).isShown());
    View five = couponRow(coupons, "$5.00");
    assertTrue(five != null && five.getBottom() <= coupons.getHeight() && five.findViewById(R.id.coupon_add_button).isShown());
    // Her $5.00 reward (within the $9.99 subtotal) comes off the total before tax
    five.findViewById(R.id.coupon_add_button).performClick();
    idle();
    assertEquals("$10.98", text(R.id.cart_pre_tax_subtotal));
  }

  /** The cart's other payment methods: express checkout's page answers with the encrypted payment. */
  private void payWithExpressCheckout(String payment) throws Exception {
    activity.getCurrentFragment().getView().findViewById(R.id.action_checkout_change_method).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.amex_logo).performClick();
    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
    AECNewActivity express = Robolectric.buildActivity(AECNewActivity.class, started).setup().get();
    shadowOf(express).setCallingActivity(activity.getComponentName());
    WebView page = (WebView) express.findViewById(ResourceIds.chkoutpage);
    shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://checkout.example/done?enc_data=" + payment);
    shadowOf(activity).receiveResult(started, shadowOf(express).getResultCode(), shadowOf(express).getResultIntent());
  }

  @Test
  public void guestPaysWithExpressCheckout() throws Exception {
    // A payment the wallet doesn't know is refused
    payWithExpressCheckout("ENC00");
    idle();
    assertEquals(activity.getString(R.string.payment_missing), dialogMessage());
    ShadowAlertDialog.reset();
    payWithExpressCheckout("ENC77");
    // Guest checkout opens with that card, for the address to be entered
    idleUntil(() -> activity.getCurrentFragment() instanceof GuestCheckoutFragment);
    assertEquals("AMEX ending in 8431", text(R.id.payment_card_number));
  }

  @Test
  public void memberPaysWithExpressCheckout() throws Exception {
    signIn();
    payWithExpressCheckout("ENC42");
    // Back in checkout with that card, at her address
    idleUntil(() -> activity.getCurrentFragment() instanceof CheckoutRegisteredFragment);
    assertEquals("AMEX ending in 0005", text(R.id.checkout_payment_method));
    assertEquals("12 Elm Street Springfield MA 01103", text(R.id.checkout_shipping_addr));
    ShadowChoreographer.setPaused(true);
    activity.findViewById(R.id.place_order_button).performClick();
    idleUntil(() -> activity.getCurrentFragment() instanceof OrderConfirmationFragment);
    assertEquals(0, CartManager.getCartQuantity());
  }

  /** Opens the member's orders from the drawer; her three orders, newest first. */
  private RecyclerView openOrders() throws Exception {
    return openOrders("3");
  }

  /** Opens the member's orders from the drawer, as many as given, newest first. */
  private RecyclerView openOrders(String count) throws Exception {
    ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
    DrawerAdapter adapter = (DrawerAdapter) drawer.getAdapter();
    int position = 0;
    while (adapter.getItemAt(position) != adapter.findItemByTag("008")) position++;
    drawer.performItemClick(null, position, position);
    idleUntil(() -> text(R.id.order_item_count).startsWith(count));
    return (RecyclerView) activity.findViewById(R.id.orders_list);
  }

  /** A member whose only order was cancelled before it shipped: the orders screen says so and stops loading. */
  private void openOrdersWithoutShipments() throws Exception {
    signIn("gina@example.com", "Cancel321");
    openOrders("0");
    idleUntil(() -> activity.findViewById(R.id.orderErrorTV).isShown());
    assertEquals(View.GONE, activity.findViewById(R.id.progress_overlay).getVisibility());
  }

  @Test
  public void ordersWithoutShipmentsEndTheLoad() throws Exception {
    openOrdersWithoutShipments();
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void ordersWithoutShipmentsEndTheLoadOnNephos() throws Exception {
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    openOrdersWithoutShipments();
  }

  @Test
  public void ordersShowDetailsReorderAndCancel() throws Exception {
    signIn();
    RecyclerView list = openOrders();
    // Her oldest order is still open
    row(list, 2).findViewById(R.id.order_item_card_view).performClick();
    idleUntil(() -> activity.findViewById(R.id.cancel_order).isShown());
    assertEquals("Order #9080003", text(R.id.order_number));

    // Reorder puts the order's item back in the cart (the set-up left one there)
    activity.findViewById(R.id.auto_reorder).performClick();
    idleUntil(() -> CartManager.getCartQuantity() == 2);

    activity.findViewById(R.id.cancel_order).performClick();
    idle();
    assertTrue(text(R.id.order_cancellation_message).contains("9080003 placed on Sep 30"));
    ((RadioButton) activity.findViewById(R.id.change_mind)).setChecked(true);
    activity.findViewById(R.id.confirm_cancellation).performClick();
    idle();
    assertEquals(activity.getString(R.string.cancel_order_success), dialogMessage());
    // Back on its details, the order no longer offers a cancel
    assertEquals("Order #9080003", text(R.id.order_number));
    assertTrue(!activity.findViewById(R.id.cancel_order).isShown());
  }

  @Test
  public void orderDetailsShowTheirDatesAndTrackTheShipment() throws Exception {
    signIn();
    RecyclerView list = openOrders();
    assertEquals("Delivered 20th November 2026", ((TextView) row(list, 0).findViewById(R.id.order_item_status)).getText().toString());
    row(list, 0).findViewById(R.id.order_item_card_view).performClick();
    idleUntil(() -> activity.findViewById(R.id.down_arrow_indicator) != null);
    assertTrue(text(R.id.order_date), text(R.id.order_date).startsWith("20th November, 2026"));
    // Its shipment's tracking: the carrier, the number and the scans by day
    activity.findViewById(R.id.down_arrow_indicator).performClick();
    idleUntil(() -> text(R.id.tracking_id).equals("1Z9100001"));
    assertEquals("20th November, 2026", text(R.id.date));
    assertEquals("Delivered", text(R.id.description));
  }

  @Test
  public void trackShipmentFromTheOrdersList() throws Exception {
    signIn();
    row(openOrders(), 2).findViewById(R.id.order_item_action).performClick();
    idle();
    android.app.Dialog panel = ShadowDialog.getLatestDialog();
    assertEquals("Order #9080003", ((TextView) panel.findViewById(R.id.shipment_order_number)).getText().toString());
    assertEquals("Updated 30 September, 2026", ((TextView) panel.findViewById(R.id.updated_date)).getText().toString());
    assertEquals("Order Placed", ((TextView) panel.findViewById(R.id.tracking_desc)).getText().toString());
  }

  @Test
  public void anOrderWithoutADeliveryDateShowsNoDate() throws Exception {
    // Hank's only order is placed, its delivery not scheduled yet: its status alone, and no estimate
    signIn("hank@example.com", "Pending654");
    View order = row(openOrders("1"), 0);
    assertEquals("Order Placed", ((TextView) order.findViewById(R.id.order_item_status)).getText().toString());
    order.findViewById(R.id.order_item_action).performClick();
    idle();
    assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.estimate_date)).getText().toString());
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void anOrderWithoutADeliveryDateShowsNoDateOnItsCards() throws Exception {
    // On Nephos, the home screen's card and the profile's card of Hank's order track it with no estimate
    assertEquals("", ((TextView) trackFromHomeCard("hank@example.com", "Pending654").findViewById(R.id.estimate_date)).getText().toString());
    ShadowDialog.getLatestDialog().dismiss();
    activity.selectAccountFragment();
    idle();
    activity.findViewById(R.id.track_shipment).performClick();
    idle();
    assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.estimate_date)).getText().toString());
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void orderStatusCardTracksTheOrderAndOpensItsDetails() throws Exception {
    // On Nephos: from the home screen's card of her last order
    android.app.Dialog panel = trackFromHomeCard("alice@example.com", "Secret123");
    assertEquals("Updated 20 November, 2026", ((TextView) panel.findViewById(R.id.updated_date)).getText().toString());
    panel.findViewById(R.id.order_details_btn).performClick();
    idleUntil(() -> activity.findViewById(R.id.order_date) != null);
    assertTrue(text(R.id.order_date), text(R.id.order_date).startsWith("20th November, 2026"));
    ViewGroup billing = (ViewGroup) activity.findViewById(R.id.billing_details);
    assertEquals("Alice Able", ((TextView) billing.findViewById(R.id.full_name)).getText().toString());
    assertEquals("Alice Able", text(R.id.full_name));
  }

  /** On Nephos, signs the member in and opens the tracking panel of the home screen's card of her last order. */
  private android.app.Dialog trackFromHomeCard(String user, String password) throws Exception {
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    signIn(user, password);
    activity.onBackPressed();
    idle();
    RecyclerView cards = (RecyclerView) activity.findViewById(R.id.cards_list);
    View link = null;
    for (int i = 0; link == null; i++) {
      View card = row(cards, i).findViewById(R.id.track_shipment);
      if (card != null && card.isShown()) link = card;
    }
    link.performClick();
    idle();
    return ShadowDialog.getLatestDialog();
  }

  /** Opens the member's subscriptions from her profile, on Nephos. */
  private RecyclerView openSubscriptions(String user, String password) throws Exception {
    // With an advertising id the member is on Nephos, where auto-restock lives; this host counts
    // as rooted, so that choice waits until the warning is read
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    signIn(user, password);
    activity.selectAccountFragment();
    idle();
    activity.findViewById(R.id.manage_subscriptions).performClick();
    idle();
    return (RecyclerView) activity.findViewById(R.id.ars_manage_subscriptions_recycler_view);
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void autoRestockPausesAndCancelsScheduledOrders() throws Exception {
    RecyclerView list = openSubscriptions("alice@example.com", "Secret123");
    // Her delivery details with the next delivery, then her two subscriptions
    assertEquals(3, list.getAdapter().getItemCount());
    String next = java.time.LocalDate.now().plusDays(32).format(java.time.format.DateTimeFormatter.ofPattern("MMMM d"));
    assertTrue(((TextView) row(list, 0).findViewById(R.id.next_delivery_date_manage)).getText().toString().startsWith(next));
    assertTrue(((TextView) row(list, 1).findViewById(R.id.ars_item_next_delivery_date)).getText().toString().startsWith(next));
    assertEquals("1 unit every 1 month", ((TextView) row(list, 1).findViewById(R.id.ars_item_units_frequency)).getText().toString());
    assertEquals("2 units every 2 months", ((TextView) row(list, 2).findViewById(R.id.ars_item_units_frequency)).getText().toString());

    row(list, 1).findViewById(R.id.ars_item_pause_reactivate).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
    idle();
    TextView pause = (TextView) row(list, 1).findViewById(R.id.ars_item_pause_reactivate);
    assertEquals(activity.getString(R.string.reactive_subscription), pause.getText().toString());
    // the paused row gives the day it was paused, no next delivery
    String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MMMM d"));
    assertEquals(activity.getString(R.string.pause_description), ((TextView) row(list, 1).findViewById(R.id.ars_item_status)).getText().toString());
    assertTrue(((TextView) row(list, 1).findViewById(R.id.ars_item_next_delivery_date)).getText().toString().startsWith(today));

    row(list, 2).findViewById(R.id.ars_item_cancel).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
    idle();
    assertEquals(2, list.getAdapter().getItemCount());
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void autoRestockChangesTheDeliveryAddressAndCard() throws Exception {
    RecyclerView list = openSubscriptions("carol@example.com", "Restock789");
    View details = row(list, 0);
    assertEquals("3 Oak Lane", ((TextView) details.findViewById(R.id.ars_shipping_addr_cardview)).getText().toString());

    // Her other address takes the deliveries
    details.findViewById(R.id.ars_expand_Shipping_address).performClick();
    ViewGroup addresses = (ViewGroup) details.findViewById(R.id.ars_parent_shipping_expand);
    addresses.getChildAt(1).findViewById(R.id.address_box).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
    idle();
    details = row(list, 0);
    assertEquals("40 Mill Street", ((TextView) details.findViewById(R.id.ars_shipping_addr_cardview)).getText().toString());

    // and her other card pays
    details.findViewById(R.id.ars_payment_method_expand).performClick();
    ViewGroup cards = (ViewGroup) details.findViewById(R.id.ars_payment_method_layout_expanded);
    cards.getChildAt(1).findViewById(R.id.card_box).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
    idle();
    assertEquals("MASTERCARD ending in 4444", ((TextView) row(list, 0).findViewById(R.id.ars_card_name_collapsed)).getText().toString());
  }

  @Test
  @Config(shadows = HomePartTest.DeviceAdvertisingId.class)
  public void memberOnNephosPaysWithExpressCheckout() throws Exception {
    // On Nephos the payment goes to the cart as a vendor payment
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    signIn();
    activity.selectShoppingCart();
    idle();
    payWithExpressCheckout("ENC42");
    idleUntil(() -> activity.getCurrentFragment() instanceof CheckoutRegisteredFragment);
    assertEquals(null, dialogMessage());
    ShadowChoreographer.setPaused(true);
    activity.getCurrentFragment().getView().findViewById(R.id.place_order_button).performClick();
    idleUntil(() -> activity.getCurrentFragment() instanceof OrderConfirmationFragment);
  }

  /** Takes the sign-in's offer to check out as a guest. */
  private void continueAsGuest() throws Exception {
    View guest = null;
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, "guest", View.FIND_VIEWS_WITH_TEXT);
    for (View v : found) {
      if (v.getId() == R.id.continue_as_guest && v.isShown()) guest = v;
    }
    guest.performClick();
    idle();
  }

  private void giveTheGuestAddress(View shipping) throws Exception {
    ((TextView) shipping.findViewById(R.id.firstName)).setText("Pat Guest");
    ((TextView) shipping.findViewById(R.id.address)).setText("1 Elm Street");
    ((TextView) shipping.findViewById(R.id.city)).setText("Springfield");
    ((TextView) shipping.findViewById(R.id.state)).setText("MA");
    ((TextView) shipping.findViewById(R.id.zipCode)).setText("01103");
    ((TextView) shipping.findViewById(R.id.phoneNumber)).setText("4135550123");
    ((TextView) shipping.findViewById(R.id.emailAddr)).setText("pat@example.com");
    activity.findViewById(R.id.precheckout_validate_button).performClick();
    idle();
  }

  @Test
  public void guestPaysWithACardThatHasNoSecurityCode() throws Exception {
    activity.findViewById(R.id.action_checkout).performClick();
    idle();
    continueAsGuest();
    giveTheGuestAddress(activity.findViewById(R.id.shipping_addr_layout));
    // A card of no known brand asks for no security code
    ((TextView) activity.findViewById(R.id.cardNumber)).setText("6035110000000003");
    activity.findViewById(R.id.expiration_month).requestFocus();
    assertFalse(activity.findViewById(R.id.cid).isShown());
    // A one-digit month is written with its leading zero
    ((TextView) activity.findViewById(R.id.expiration_month)).setText("5");
    assertEquals("05", ((TextView) activity.findViewById(R.id.expiration_month)).getText().toString());
    ((TextView) activity.findViewById(R.id.expiration_year)).setText("31");
    ShadowChoreographer.setPaused(true);
    activity.findViewById(R.id.place_order_button).performClick();
    idleUntil(() -> activity.getCurrentFragment() instanceof OrderConfirmationFragment);
  }
}
