/*
 * Builds the checkout summary screen from the auto-restock cart manager's subtotal, pre-tax total,
 * tax and shipping charge, then lets the subclass finish the layout through setupViews. Subclasses
 * also supply placeOrder. onClick calls it only when checkoutState is REGISTERED, which
 * onCreateView sets after Access.getInstance() returns without throwing. The current cart's order
 * id is passed on to OrderTracker. showLoading and hideLoading wrap the activity's progress
 * indicator, and onDestroy hides it.
 */
package app.staples.mobile.cfa.address;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.order.OrderTracker;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Base class for the checkout screen.
 */
public abstract class BaseCheckoutFragment extends Fragment implements View.OnClickListener {

  public static final String TAG = BaseCheckoutFragment.class.getSimpleName();

  private TextView subtotalView;
  private TextView shippingView;
  private TextView taxView;
  private TextView taxLabelView;
  private TextView orderTotalView;
  private Button placeOrderButton;
  private CardView placeOrderCard;

  /** Indicates where the user is in the checkout process. */
  private int checkoutState;
  private LinearLayout checkoutLayout;
  private ViewGroup checkoutEntryLayout;

  private String shippingCharge;

  protected MainActivity activity;
  /**
   * Tax from the "tax" argument, or null when that argument is absent.
   */
  private Float tax;
  private Float subTotal;
  private Float preTaxTotal;
  /**
   * Delivery days from the cart manager, extended in onCreateView with a pluralized business-days
   * label.
   */
  private String deliveryDays;

  private int oliveDrabColor;
  private int blackColor;

  /**
   * Formats a price string, returning it unchanged if it cannot be parsed.
   *
   * @param price The price string, may be null.
   * @param format The format to apply to the parsed price.
   * @return The formatted string.
   */
  private static String formatPrice(String price, NumberFormat format) {

    // try to parse, protecting against invalid Strings
    String formattedPrice = (price == null) ? "" : price;

    try {
      // A null price becomes "", which fails to parse and so comes back as ""; an unparsable "abc"
      // comes back unchanged, while "5" is formatted by the given format.
      formattedPrice = format.format(Float.parseFloat(formattedPrice));
    } catch (NumberFormatException e) {
      Crittercism.logHandledException(e);
    }

    return formattedPrice;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (MainActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Crittercism.leaveBreadcrumb("ArsCheckoutFragment:onCreateView(): Displaying the Checkout screen.");

    Resources resources = activity.getResources();

    AnalyticsTracker.getInstance();
    AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.checkout_screen));

    View view = inflater.inflate(R.layout.checkout_fragment, container, false);
    checkoutEntryLayout = (ViewGroup) view.findViewById(R.id.checkout_entry_layout);
    // Inflates the registered-user entry section and attaches it to its container.
    inflater.inflate(R.layout.checkout_registered_entry, checkoutEntryLayout);

    placeOrderButton = (Button) view.findViewById(R.id.place_order_button);
    placeOrderCard = (CardView) view.findViewById(R.id.cardview_place_order);
    subtotalView = (TextView) view.findViewById(R.id.checkout_item_subtotal);
    shippingView = (TextView) view.findViewById(R.id.checkout_shipping);
    taxView = (TextView) view.findViewById(R.id.checkout_tax);
    taxLabelView = (TextView) view.findViewById(R.id.checkout_tax_label);
    orderTotalView = (TextView) view.findViewById(R.id.checkout_order_total);
    checkoutLayout = (LinearLayout) view.findViewById(R.id.checkout_layout);

    oliveDrabColor = resources.getColor(R.color.staples_olive_drab_color);
    blackColor = resources.getColor(R.color.staples_black);

    placeOrderButton.setOnClickListener(this);

    try {
      Access.getInstance();
      checkoutLayout.setVisibility(LinearLayout.VISIBLE);
      placeOrderButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_blue));
      placeOrderCard.setCardBackgroundColor(activity.getResources().getColor(R.color.staples_blue));
      // Reached only when Access.getInstance() does not throw; otherwise checkoutState stays 0 and
      // the Place Order button does nothing.
      checkoutState = CheckoutState.REGISTERED;

    } catch (Exception e) {
      Crittercism.logHandledException(e);
    }

    DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();
    subTotal = app.staples.mobile.cfa.sku.cart.CartManager.getSubTotal();
    preTaxTotal = app.staples.mobile.cfa.sku.cart.CartManager.getPreTaxTotal();
    deliveryDays = CartManager.getDeliveryDays();
    shippingCharge = app.staples.mobile.cfa.sku.cart.CartManager.getShippingCharge();
    shippingView.setTextColor("Free".equals(shippingCharge) ? oliveDrabColor : blackColor);
    // A charge of "0.0" shows "Free" in olive drab, replacing the color set just above; any other
    // value shows as formatted currency in black.
    if (shippingCharge.equalsIgnoreCase("0.0")) {
      shippingView.setTextColor(activity.getResources().getColor(R.color.staples_olive_drab_color));
      shippingView.setText("Free");
    } else {
      shippingView.setTextColor(activity.getResources().getColor(R.color.staples_black));
      shippingView.setText(formatPrice(shippingCharge, currencyFormat));
    }

    // The bundle is dereferenced without a null check, so the fragment must be created with
    // arguments.
    Bundle arguments = getArguments();
    // From here the field holds the argument value. The shipping text above was already set from
    // the auto-restock cart.
    shippingCharge = arguments.getString("shippingCharge");
    if (deliveryDays != null) {
      // Quantity 1 is passed only for "1", so "1" gets the singular business-day text and "3" gets
      // the plural.
      deliveryDays = deliveryDays + " " + activity.getResources().getQuantityText(R.plurals.business_days, (deliveryDays.equals("1") ? 1 : 2));
    }
    // -1 is the default when the "tax" argument is missing, and it is turned into null.
    tax = arguments.getFloat("tax", -1f);
    if (tax == -1f) {
      tax = null;
    }
    // The tax shown comes from the cart manager, not from the "tax" argument.
    taxView.setText(app.staples.mobile.cfa.sku.cart.CartManager.getTax());
    subtotalView.setText(currencyFormat.format(subTotal));
    // For example, a pre-tax total of 20.00 with tax "1.25" shows 21.25.
    orderTotalView.setText(currencyFormat.format(preTaxTotal + AppUtils.parseFloat(app.staples.mobile.cfa.sku.cart.CartManager.getTax())));

    // Subclass views are built after the summary fields are filled.
    setupViews(view);
    // Pass the current order id, without dashes, to the order tracker
    Cart cart = CartManager.getCart();
    if (cart != null) {
      String orderIdKey = cart.getOrderId();
      if (orderIdKey != null) {
        // For example, an order id "12-34" is passed on as "1234".
        orderIdKey = orderIdKey.replace("-", "");
        OrderTracker.getInstance().setOrderId(orderIdKey);
      }
    }
    return view;
  }

  /**
   * Sets up the Views for this Fragment.
   * This method is called by onCreateView()
   *
   * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
   */
  protected abstract void setupViews(View view);

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.place_order_button:
        // Clicks in any other state, including the unset 0, are ignored.
        if (checkoutState == CheckoutState.REGISTERED) { // member user checkout
          AnalyticsTracker.getInstance();
          AnalyticsTracker.logPlaceOrderTapped();
          placeOrder();
        }
        break;
      default:
        break;
    }
  }

  /**
   * This method is called when Place Order button is clicked
   * This method is called by onClick(View)
   *
   * @see #onClick(View)
   *
   */
  protected abstract void placeOrder();

  protected final void showLoading() {
    if (activity != null) {
      activity.showProgressIndicator();
    }
  }

  protected final void hideLoading() {
    if (activity != null) {
      activity.hideProgressIndicator();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Hides any indicator left by showLoading when the fragment is destroyed.
    hideLoading();
  }

}
