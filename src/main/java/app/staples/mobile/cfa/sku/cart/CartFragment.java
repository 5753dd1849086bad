/*
 * Shows the single-item cart screen and handles every action taken on it. onCreateView builds two
 * RecyclerViews: a cart row list fed by CartAdapter and a coupon and rewards list fed by
 * CouponAdapter. onResume reads the ArsCartDetails held statically in the same-package CartManager
 * and calls loadCartViews, which rebuilds the coupon rows and then calls updateCartSummary to copy
 * the first item into an OrderLine shared by both adapters and fill in the totals. Quantity
 * changes come back through onItemClick, which posts the cart to NephosApi again and stores the
 * reply through setCartDetails. Clicks from views inside the adapters all arrive at one onClick
 * switch, keyed by view id and view tag. The plain CartManager name is the imported general cart,
 * used for counts, checkout and item deletion, and the fully qualified one holds the ARS details,
 * the date and the coupons.
 */
package app.staples.mobile.cfa.sku.cart;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.account.AccountManager;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartGroup;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.cart.CartProduct;
import app.staples.mobile.cfa.cart.CouponItem;
import app.staples.mobile.cfa.cart.PickupContact;
import app.staples.mobile.cfa.cart.PickupPersonFragment;
import app.staples.mobile.cfa.checkout.CheckoutFragment;
import app.staples.mobile.cfa.address.CheckoutReviewFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.rewards.RewardsCallback;
import app.staples.mobile.cfa.rewards.RewardsLinker;
import app.staples.mobile.cfa.sku.StoreSelectorFragment;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.IndexSelectionListener;
import app.staples.mobile.cfa.widget.ItemClickListener;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartDetails;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartRequestBody;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsItems;
import com.talterel.mobile.common.access.nephos.model.arscart.Items;
import com.talterel.mobile.common.access.nephos.model.arscart.PromoCouponInfo;
import com.talterel.mobile.common.analytics.Tracker;
import com.pelvinex.checkout.widget.VisaCheckoutButton;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Passes itself to both adapters as their click, coupon, index and item listener, so every row
 * action in either list is handled by one of this fragment's callbacks.
 */
public final class CartFragment extends Fragment implements View.OnClickListener, CouponCallback, IndexSelectionListener, ItemClickListener, VisaCheckoutButton.CheckoutWithVisaListener {
    private static final String TAG = PickupContact.class.getSimpleName();
    TextView cartHeader;
    View shippingLayout;
    View actionLayout;
    RecyclerView cartList;
    RecyclerView couponList;
    private TextView couponsRewardsLabel;
    private TextView couponsRewardsValue;
    TextView heavyweightShippingLabel;
    TextView heavyweightShipping;
    TextView preTaxSubtotal;
    private TextView shippingFee;
    private TextView subtotal;
    private Dialog dialog;
    private Button checkoutButton;
    private CartAdapter cartAdapter;
    private CouponAdapter couponAdapter;
    /**
     * Static, so one list is shared by every instance of this fragment; loadCartViews swaps in a
     * new list on each call.
     */
    private static List<CartProduct> cartItemsByProduct;
    /**
     * Static; updateCartCount hands this list to CartAdapter.items, so the adapter's item list is
     * whatever loadCartViews published last.
     */
    private static List<CartGroup> cartItemList;
    MainActivity activity;
    private String paymentType;
    private int blackColor;
    /**
     * Together with couponsTotal, decides whether the coupons value is shown; it is false after
     * each view creation and is flipped by the coupons_rewards_layout click.
     */
    private boolean couponsExpanded;
    WeightAnimator expandCouponsAnimator;
    WeightAnimator collapseCouponsAnimator;
    /**
     * The only details read by updateCartSummary and by the quantity request in onItemClick; it is
     * set through setCartDetails.
     */
    public ArsCartDetails cartDetails;
    /**
     * Set by setCartDetails and onIndexSelected; it is used as the OrderLine quantity, as a
     * request field and as the quantity passed to CheckoutReviewFragment.
     */
    int cartQuantity;
    /**
     * Discount total from the last loadCartViews call, or 0 when that call received null details.
     */
    private float couponsTotal;
    private NephosApi nephosApi;
    private String rewardsCode = "";
    private String rewardsPhone = "";
    /**
     * Derived in updateCartSummary from price divided by unit price, and passed to
     * CheckoutReviewFragment on checkout; it stays 0 until a summary has been drawn.
     */
    private int checkoutQuantity;
    /**
     * When true, the secure and Visa checkout handlers store a payment type before starting
     * checkout.
     */
    private boolean creditCardSelected = false;

    /**
     * Also publishes the details to app.staples.mobile.cfa.sku.cart.CartManager.cartDetails, which onResume and the coupon,
     * delete and rewards callbacks reload from. this.cartDetails is what updateCartSummary and
     * loadCartViews read.
     */
    public final void setCartDetails(ArsCartDetails cartDetails, int cartQuantity) {
        this.cartDetails = cartDetails;
        this.cartQuantity = cartQuantity;
        app.staples.mobile.cfa.sku.cart.CartManager.cartDetails = cartDetails;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        this.activity = (MainActivity) getActivity();
        this.checkoutQuantity = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("CartFragment:onCreateView(): Displaying the cart.");
        // Cleared each time the view is built, so a new view starts with no payment type forced.
        this.creditCardSelected = false;
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(this.activity.getResources().getString(R.string.cart_screen));
        View view = inflater.inflate(R.layout.ars_cart_fragment, container, false);
        this.cartHeader = (TextView) view.findViewById(R.id.cart_item_header);
        this.couponsRewardsLabel = (TextView) view.findViewById(R.id.coupons_rewards_label);
        this.couponsRewardsValue = (TextView) view.findViewById(R.id.coupons_rewards_value);
        this.heavyweightShipping = (TextView) view.findViewById(R.id.heavyweight_shipping);
        this.heavyweightShippingLabel = (TextView) view.findViewById(R.id.heavyweight_shipping_label);
        this.shippingFee = (TextView) view.findViewById(R.id.cart_shipping);
        this.subtotal = (TextView) view.findViewById(R.id.cart_subtotal);
        this.preTaxSubtotal = (TextView) view.findViewById(R.id.cart_pre_tax_subtotal);
        this.shippingLayout = view.findViewById(R.id.cart_shipping_layout);
        this.actionLayout = view.findViewById(R.id.cart_action_layout);
        this.checkoutButton = (Button) view.findViewById(R.id.action_checkout);
        this.blackColor = this.activity.getResources().getColor(R.color.staples_black);
        this.couponList = (RecyclerView) view.findViewById(R.id.coupon_list);
        this.couponAdapter = new CouponAdapter(this);
        this.couponList.setAdapter(this.couponAdapter);
        this.couponList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.couponsExpanded = false;
        // Two animators over the coupon area; the boolean picks the direction, and onClick starts
        // one or the other depending on couponsExpanded.
        this.expandCouponsAnimator = new WeightAnimator(this, true);
        this.collapseCouponsAnimator = new WeightAnimator(this, false);
        // cartQuantity is an int, so the adapter gets its value at view creation; later changes to
        // the field do not reach the adapter through this argument.
        this.cartAdapter = new CartAdapter(this.activity, this, this, this, this, this.cartQuantity);
        // Resets the cart header and totals whenever the cart list changes.
        this.cartAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                // RecyclerView notifies observers synchronously, so this runs inside every
                // notifyDataSetChanged made by updateCartCount or updateCartSummary.
                super.onChanged();
                CartFragment.this.activity.getResources();
                CartManager.getCart();
                // The ActionBar count is refreshed even when the fragment is detached, because
                // this line sits outside the getActivity check.
                ActionBar.getInstance().setCartCount(CartManager.getCartItemCount());
                if (CartFragment.this.getActivity() != null) {
                    // The header is formatted with a fixed count of 1 rather than the cart's item
                    // count.
                    CartFragment.this.cartHeader.setText(String.format(CartFragment.this.activity.getResources().getString(R.string.cart_header), new Object[]{Integer.valueOf(1)}));
                    DecimalFormat currencyForm = AppUtils.getCurrencyFormat();
                    CartFragment.this.heavyweightShippingLabel.setVisibility(View.GONE);
                    CartFragment.this.heavyweightShipping.setVisibility(View.GONE);
                    // Resets the pre-tax subtotal to a formatted zero; updateCartSummary writes
                    // the real value after its own notify call, so the zero stays only when no
                    // summary is drawn, for example with null details.
                    CartFragment.this.preTaxSubtotal.setText(currencyForm.format(0.0d));
                    CartFragment.this.shippingLayout.setVisibility(View.VISIBLE);
                    CartFragment.this.actionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        this.cartList = (RecyclerView) view.findViewById(R.id.cart_list);
        this.cartList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.cartList.setAdapter(this.cartAdapter);
        // Both buttons share the fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.action_checkout).setOnClickListener(this);
        view.findViewById(R.id.action_android_pay).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The checkout button is made visible again on every resume.
        this.checkoutButton.setVisibility(View.VISIBLE);
        if (this.activity != null) {
            this.paymentType = this.activity.getPaymentType();
            // A null payment type ends onResume here, so the ActionBar is not configured, the cart
            // views are not reloaded and no tracking is sent.
            if (this.paymentType == null) {
                return;
            }
            // A stored value of "none" is replaced with "creditCard"; the local paymentType field
            // keeps "none".
            if (this.paymentType.equalsIgnoreCase("none")) {
                this.activity.setPaymentType("creditCard");
            }
        }
        ActionBar.getInstance().setConfig(PageType.CART);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        // Rebuilds the screen from the statically held details, so a resume shows whatever
        // setCartDetails or a callback published last.
        loadCartViews(app.staples.mobile.cfa.sku.cart.CartManager.cartDetails);
        Tracker.getInstance().trackStateForCart(CartManager.getCart());
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Synchronized on the fragment. While the fragment is attached, the notify triggers the
     * observer, which updates the ActionBar count; when it is detached, this method updates the
     * count directly, so the count is refreshed in both cases.
     */
    private synchronized void updateCartCount() {
        if (getActivity() != null) {
            CartAdapter adapter = this.cartAdapter;
            adapter.items = cartItemList;
            adapter.notifyDataSetChanged();
        } else {
            ActionBar.getInstance().setCartCount(CartManager.getCartItemCount());
        }
    }

    final void updateCartSummary() {
        // Does nothing when there are no details or no items; otherwise only the first item is
        // shown.
        if (!(this.cartDetails == null || this.cartDetails.getItems() == null || this.cartDetails.getItems().size() <= 0)) {
            Items items = (Items) this.cartDetails.getItems().get(0);
            OrderLine order = new OrderLine();
            order.title = items.getName();
            // Takes only the first standard image URL of the item.
            order.productUrl = items.getStandardImageUrls().get(0);
            order.finalPrice = items.getPromoPriceInfo().getFinalPrice();
            order.finalPricePerUnit = items.getPromoPriceInfo().getFinalPricePerUnit();
            order.basePricePerUnit = items.getPromoPriceInfo().getBasePricePerUnit();
            order.quantity = this.cartQuantity;
            order.cartSubTotal = items.getPromoOrderSummary().getCartSubTotal();
            order.orderSubTotal = this.cartDetails.getOrderSubTotal();
            order.baseShippingFee = this.cartDetails.getBaseShippingFee();
            // minQuantity is the number of items in the details, not a quantity of units.
            order.minQuantity = this.cartDetails.getItems().size();
            // The unit count is derived from totals, with the fraction truncated by the int cast:
            // a final price of 30.0 and a per-unit price of 10.0 give 3, and 29.99 with 10.0 gives
            // 2. A per-unit price of 0 makes the float division give Infinity, which the cast
            // turns into Integer.MAX_VALUE.
            this.checkoutQuantity = (int) (items.getPromoPriceInfo().getFinalPrice() / items.getPromoPriceInfo().getFinalPricePerUnit());
            order.maxQuantity = (int) (items.getPromoPriceInfo().getFinalPrice() / items.getPromoPriceInfo().getFinalPricePerUnit());
            // The delivery date, formatted as short weekday, full month name and two-digit day in
            // the default locale, is carried to the adapters in the OrderLine sku field; it is
            // left unset when the date is null.
            DateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd");
            if (app.staples.mobile.cfa.sku.cart.CartManager.getDate() != null) {
                order.sku = dateFormat.format(app.staples.mobile.cfa.sku.cart.CartManager.getDate());
            }
            // Both adapters receive the same OrderLine instance, so the cart row and the coupon
            // rows show the same order data.
            CartAdapter cartAdapter = this.cartAdapter;
            cartAdapter.cartItem = order;
            cartAdapter.notifyDataSetChanged();
            CouponAdapter couponAdapter = this.couponAdapter;
            couponAdapter.order = order;
            couponAdapter.notifyDataSetChanged();
            // The subtotal view shows the order total, including any shipping.
            this.subtotal.setText(String.valueOf(AppUtils.getCurrencyFormat().format((double) this.cartDetails.getOrderTotal())));
            // A base shipping fee of exactly 0 shows "Free" in olive and puts the order total in
            // the pre-tax line; the early return skips the fee formatting below.
            if (this.cartDetails.getBaseShippingFee() == 0.0f) {
                this.preTaxSubtotal.setText(String.valueOf(AppUtils.getCurrencyFormat().format((double) this.cartDetails.getOrderTotal())));
                this.shippingFee.setTextColor(this.activity.getResources().getColor(R.color.staples_olive_drab_color));
                this.shippingFee.setText("Free");
                return;
            }
            // With a shipping fee, the pre-tax line shows the order subtotal, and the fee is
            // formatted from its string form through CheckoutFragment.formatCurrency.
            this.preTaxSubtotal.setText(String.valueOf(AppUtils.getCurrencyFormat().format((double) this.cartDetails.getOrderSubTotal())));
            this.shippingFee.setText(CheckoutFragment.formatCurrency(String.valueOf(this.cartDetails.getBaseShippingFee()), AppUtils.getCurrencyFormat()));
        }
    }

    final void loadCartViews(ArsCartDetails results) {
        // These two lists are not filled here, so CartAdapter.items ends up empty; the cart row is
        // drawn from the OrderLine that updateCartSummary sets.
        List<CartProduct> cartItems = new ArrayList<>();
        List<CartGroup> list = new ArrayList<>();
        List<AppliedCoupon> appliedItems = new ArrayList<>();
        // Reset first, so null details leave the total at 0, the coupon list empty and the value
        // visibility unchanged.
        this.couponsTotal = 0.0f;
        if (results != null) {
            String orderTotal;
            // The discount and item coupons are read from results.
            this.couponsTotal = app.staples.mobile.cfa.sku.cart.CartManager.getTotalDiscount(results);
            DecimalFormat df = AppUtils.getCurrencyFormat();
            // The absolute value is taken through the string form: a total of -5.0 becomes "5.0",
            // which is parsed back to 5.0 and shown in the app currency format.
            orderTotal = String.valueOf(this.couponsTotal);
            if (orderTotal.startsWith("-")) {
                orderTotal = orderTotal.substring(1);
            }
            this.couponsRewardsValue.setText(df.format((double) AppUtils.parseFloat(orderTotal)));
            boolean showCouponsValue = false;
            // The value is hidden only when the total is 0 and the section is collapsed; a 0 total
            // with the section expanded still shows the formatted zero.
            if (!(this.couponsTotal == 0.0f && !this.couponsExpanded)) {
                showCouponsValue = true;
            }
            this.couponsRewardsValue.setVisibility(showCouponsValue ? View.VISIBLE : View.GONE);
            int toggleIcon = this.couponsExpanded ? R.drawable.ic_remove_green : R.drawable.ic_add_green;
            this.couponsRewardsLabel.setCompoundDrawablesWithIntrinsicBounds(toggleIcon, 0, 0, 0);
            // Rewards that match an item coupon are removed from this list below, so the same
            // reward does not appear both as applied and as available.
            List<Reward> promoRewards = SessionManager.getAllRewards();
            PromoCouponInfo promoCoupon = app.staples.mobile.cfa.sku.cart.CartManager.getFirstPromoCoupon();
            PromoCouponInfo targetCoupon = app.staples.mobile.cfa.sku.cart.CartManager.getSecondPromoCoupon();
            // Rows are added in a fixed order: the first and second promo coupons with type 5, one
            // type 0 row, then type 1 rows for item and applied coupons, then the member rows.
            if (promoCoupon != null) {
                appliedItems.add(new AppliedCoupon(5, promoCoupon, null, 0.0f, this.activity));
            }
            if (targetCoupon != null) {
                appliedItems.add(new AppliedCoupon(5, targetCoupon, null, 0.0f, this.activity));
            }
            appliedItems.add(new AppliedCoupon(0, null, null, 0.0f, this.activity));
            if (!(results.getItems() == null || results.getItems().size() <= 0)) {
                // Coupons are read only from the first item.
                List<PromoCouponInfo> itemCoupons = ((Items) results.getItems().get(0)).getPromoCouponInfo();
                int index = 0;
                int size = itemCoupons.size();
                while (index < size) {
                    PromoCouponInfo info = itemCoupons.get(index);
                    // Special coupons get no row; every other item coupon becomes a type 1 row
                    // that carries its matching reward, if any, and its discount amount as a
                    // float.
                    if (!app.staples.mobile.cfa.sku.cart.CartManager.isSpecialCoupon(info)) {
                        Reward reward = SessionManager.findRewardByCode(promoRewards, info.getCode());
                        if (reward != null) {
                            promoRewards.remove(reward);
                        }
                        appliedItems.add(new AppliedCoupon(1, info, reward, (float) info.getDiscountAmount().getValue(), this.activity));
                    }
                    index++;
                }
            }
            // Promo coupons applied to the cart are added as type 1 rows with no reward and a 0
            // amount.
            for (PromoCouponInfo appliedCoupon : app.staples.mobile.cfa.sku.cart.CartManager.getAppliedPromoCoupons()) {
                appliedItems.add(new AppliedCoupon(1, appliedCoupon, null, 0.0f, this.activity));
            }
            // Member rows appear only when a member is cached. With verified rewards there is one
            // type 2 row, then one type 3 row per remaining reward, or a single type 4 row when
            // none remain; without verified rewards there is a single type 6 row.
            if (SessionManager.getCachedMember() != null) {
                if (SessionManager.hasVerifiedRewards()) {
                    appliedItems.add(new AppliedCoupon(2, null, null, 0.0f, this.activity));
                    if (promoRewards.size() > 0) {
                        for (Reward rewardItem : promoRewards) {
                            appliedItems.add(new AppliedCoupon(3, null, rewardItem, 0.0f, this.activity));
                        }
                    } else {
                        appliedItems.add(new AppliedCoupon(4, null, null, 0.0f, this.activity));
                    }
                } else {
                    appliedItems.add(new AppliedCoupon(6, null, null, 0.0f, this.activity));
                }
            }
        }
        // The adapter is always given the rebuilt list, so null details clear the coupon rows.
        CouponAdapter couponAdapter = this.couponAdapter;
        couponAdapter.coupons = appliedItems;
        couponAdapter.notifyDataSetChanged();
        cartItemsByProduct = cartItems;
        cartItemList = list;
        // The count update runs before the summary, so the summary's notify and text updates come
        // last.
        updateCartCount();
        updateCartSummary();
    }

    @Override
    public final void onClick(View view) {
        int quantity;
        // The soft keyboard is hidden for every click, including ids that match no case.
        this.activity.hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.action_checkout:
                MainActivity mainActivity = this.activity;
                int i = this.checkoutQuantity;
                quantity = this.cartQuantity;
                // Checkout goes ahead only when the user is logged in; otherwise the click does
                // nothing more. The derived checkoutQuantity and the selected cartQuantity go to
                // the review screen.
                if (AccountManager.isLoggedIn()) {
                    mainActivity.selectFragment("028", CheckoutReviewFragment.newInstance("", i, quantity), TransitionAnimation.RIGHT);
                    break;
                }
                break;
            case R.id.secure_checkout:
                this.dialog.dismiss();
                if (this.creditCardSelected) {
                    this.activity.setPaymentType("creditCard");
                }
                // Checkout starts even when the general cart is null; only the analytics calls
                // need a cart.
                this.activity.startCheckout();
                if (CartManager.getCart() != null) {
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.logCheckout(CartManager.getCart().getProduct());
                    TuneAnalytics.getInstance();
                    TuneAnalytics.trackCheckoutInitiated(CartManager.getCart().getProduct(), AppUtils.parseFloat(CartManager.getCart().getPreTaxTotal()), AppUtils.parseFloat(CartManager.getCart().getTotalTax()));
                    return;
                }
                return;
            case R.id.continue_shopping:
                // The back stack is cleared before the daily deals bundle opens, so back does not
                // return to the cart.
                this.activity.clearBackStack();
                this.activity.selectBundle(this.activity.getResources().getString(R.string.daily_deals_card_title), DailyDeals.getStoreId(), null);
                break;
            case R.id.coupon_add_button:
                Object tag = view.getTag();
                if (tag instanceof AppliedCoupon) {
                    String code = ((AppliedCoupon) tag).getCode();
                    // An empty code shows an error. Otherwise the progress indicator stays up
                    // until applyCoupon calls back onCouponResult on this fragment, which hides it
                    // and reloads the views.
                    if (!TextUtils.isEmpty(code)) {
                        this.activity.showProgressIndicator();
                        app.staples.mobile.cfa.sku.cart.CartManager.applyCoupon(code, this.activity, this);
                        Tracker.getInstance().trackActionForRewardsAddToCart();
                        return;
                    }
                    this.activity.showErrorDialog(R.string.missing_coupon_code, false);
                    return;
                }
                return;
            case R.id.coupon_delete_button:
                Object couponTag = view.getTag();
                if (couponTag instanceof AppliedCoupon) {
                    ((AppliedCoupon) couponTag).getCode();
                    break;
                }
                break;
            case R.id.coupons_rewards_layout:
                // Expanding is tracked but collapsing is not. The icon and value visibility are
                // then recomputed with the same rule loadCartViews uses.
                if (!this.couponsExpanded) {
                    this.expandCouponsAnimator.animator.start();
                    this.couponsExpanded = true;
                    Tracker.getInstance().trackStateForCartCoupons();
                } else {
                    this.collapseCouponsAnimator.animator.start();
                    this.couponsExpanded = false;
                }
                this.couponsRewardsLabel.setCompoundDrawablesWithIntrinsicBounds(this.couponsExpanded ? R.drawable.ic_remove_green : R.drawable.ic_add_green, 0, 0, 0);
                boolean showCouponsValue = !(this.couponsTotal == 0.0f && !this.couponsExpanded);
                this.couponsRewardsValue.setVisibility(showCouponsValue ? View.VISIBLE : View.GONE);
                break;
            case R.id.cartitem_delete:
                this.activity.deleteCartItem();
                return;
            case R.id.cartitem_image:
            case R.id.cartitem_title:
                Object itemTag = view.getTag();
                // Opens the product page for the tapped row, using its description and SKU.
                if (itemTag instanceof CartProduct) {
                    CartProduct cartItem = (CartProduct) itemTag;
                    this.activity.selectSkuItem(cartItem.getDescription(), cartItem.product.getSku(), false);
                    return;
                }
                return;
            case R.id.change_date:
                // Opens the delivery date picker; the chosen date reaches the summary through the
                // same-package CartManager.getDate the next time updateCartSummary runs.
                new DeliveryDateDialogFragment().show(getFragmentManager(), "Date Picker");
                return;
            case R.id.pickup_person_details:
            case R.id.pickup_person_details_cardview:
                Fragment pickupPersonFragment = new PickupPersonFragment();
                this.activity.selectFragment("", pickupPersonFragment, null);
                return;
            case R.id.rewards_link_acct_button:
                Object linkTag = view.getTag();
                if (linkTag instanceof CouponItem) {
                    CouponItem item = (CouponItem) linkTag;
                    final String rewardsNumber = item.rewardsNumber;
                    String phoneNumber = item.phoneNumber;
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Every non-digit is stripped before validation, so "(555) 010-2030"
                        // becomes "5550102030", which has 10 digits and passes the length check
                        // below.
                        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
                    }
                    // quantity is reused here as a flag: it is 1 only when both the rewards number
                    // and the digits-only phone number are non-empty.
                    if (TextUtils.isEmpty(rewardsNumber) || TextUtils.isEmpty(phoneNumber)) {
                        quantity = 0;
                    } else {
                        quantity = 1;
                    }
                    if (quantity != 0) {
                        // Fewer than 10 digits is rejected before any request is sent.
                        if (phoneNumber.length() < 10) {
                            this.activity.showErrorDialog(R.string.invalid_phone_number, false);
                            return;
                        }
                        this.activity.showProgressIndicator();
                        RewardsLinker.linkAccount(rewardsNumber, phoneNumber, new RewardsCallback() {
                            @Override
                            public final void onResult(String err) {
                                // The result is dropped if the fragment has detached. On success,
                                // the cached member is marked as holding a verified rewards
                                // number, and the coupon rows are rebuilt from the static details.
                                if (CartFragment.this.getActivity() != null) {
                                    CartFragment.this.activity.hideProgressIndicator();
                                    if (err != null) {
                                        CartFragment.this.activity.showMessage(err, false);
                                    } else {
                                        SessionManager.getCachedMember().setRewardsNumber(rewardsNumber);
                                        SessionManager.getCachedMember().setRewardsNumberVerified("true");
                                        CartFragment.this.loadCartViews(app.staples.mobile.cfa.sku.cart.CartManager.cartDetails);
                                    }
                                }
                            }
                        });
                        return;
                    }
                    this.activity.showErrorDialog(R.string.empty_rewards_linking_msg, false);
                    return;
                }
                return;
            case R.id.bopis_txt_layout:
            case R.id.bopis_change_store:
                Object bopisTag = view.getTag();
                if (bopisTag instanceof CartProduct) {
                    String postalCode;
                    StoreSelectorFragment storeSelectorFragment;
                    CartProduct bopisCartItem = (CartProduct) bopisTag;
                    // Items whose selected delivery mode is not ISP use the row's store postal
                    // code and, if present, its store number. With no row store, they use the
                    // nearest store's postal code or "", and StoreSelectorFragment.storeNumber
                    // keeps its previous value.
                    if (bopisCartItem.product == null || bopisCartItem.product.getShippingInformation() == null || TextUtils.isEmpty(bopisCartItem.product.getShippingInformation().getDeliveryModeSelected()) || !bopisCartItem.product.getShippingInformation().getDeliveryModeSelected().equals(ProviderType.ISP.toString())) {
                        if (bopisCartItem.store != null) {
                            postalCode = bopisCartItem.store.getPostalCode();
                            if (!TextUtils.isEmpty(bopisCartItem.store.getStoreNumber())) {
                                StoreSelectorFragment.storeNumber = bopisCartItem.store.getStoreNumber();
                            }
                        } else {
                            postalCode = StoreManager.getInstance(this.activity).nearestStore != null ? StoreManager.getInstance(this.activity).nearestStore.postalCode : "";
                        }
                        storeSelectorFragment = new StoreSelectorFragment();
                        storeSelectorFragment.putStoreArguments("022", bopisCartItem.product.getSku(), bopisCartItem.product.getOrderItemId(), bopisCartItem.product.getItemId(), bopisCartItem.getQuantity(), postalCode);
                    } else {
                        // ISP items take the store number and zip code from the delivery address
                        // already selected on the item.
                        StoreSelectorFragment.storeNumber = bopisCartItem.product.getShippingInformation().getDeliveryAddressSelected().getStoreNumber();
                        postalCode = bopisCartItem.product.getShippingInformation().getDeliveryAddressSelected().getZipCode();
                        storeSelectorFragment = new StoreSelectorFragment();
                        storeSelectorFragment.putStoreArguments("022", bopisCartItem.product.getSku(), bopisCartItem.product.getOrderItemId(), bopisCartItem.product.getItemId(), bopisCartItem.getQuantity(), postalCode);
                    }
                    ((MainActivity) getActivity()).selectFragment("", storeSelectorFragment, null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onItemClick(View v, int quantity) {
        Object tag = v.getTag();
        if (tag instanceof CartProduct) {
            final CartProduct cartItem = (CartProduct) tag;
            // The new quantity is written into originalQuantity before hasQuantityChanged is
            // checked, so that check sees the new value.
            cartItem.originalQuantity = quantity;
            if (cartItem.hasQuantityChanged()) {
                this.activity.showProgressIndicator();
                // A quantity of 0 deletes the item through the general CartManager; any other
                // changed quantity only records a tracking event here.
                if (cartItem.originalQuantity == 0) {
                    CartManager.deleteItem(cartItem.product.getOrderItemId(), new AddToCartListener() {
                        @Override
                        public final void onAddToCartResult(String e) {
                            Tracker.getInstance().trackActionForRemoveFromCart(cartItem.product.getSku());
                            AnalyticsTracker.getInstance();
                            AnalyticsTracker.logRemoveFromCart(cartItem.product);
                            CartFragment cartFragment = CartFragment.this;
                            // When attached, an out-of-stock error is replaced with the app's own
                            // wording and the views are reloaded; when detached, only the
                            // ActionBar count is updated.
                            if (cartFragment.getActivity() != null) {
                                cartFragment.activity.hideProgressIndicator();
                                if (e != null) {
                                    if (e.contains(cartFragment.activity.getResources().getString(R.string.item_is_out_of_stock))) {
                                        e = cartFragment.activity.getResources().getString(R.string.avail_outofstock);
                                    }
                                    cartFragment.activity.showMessage(e, false);
                                }
                                cartFragment.loadCartViews(app.staples.mobile.cfa.sku.cart.CartManager.cartDetails);
                                return;
                            }
                            ActionBar.getInstance().setCartCount(CartManager.getCartItemCount());
                        }
                    });
                } else {
                    Tracker.getInstance().trackActionForUpdateQtyFromCart(cartItem.product.getSku());
                }
            }
        }
        // A tag of OrderLine means the summary row's quantity changed. This needs details with at
        // least one item, and the first item's id is sent with the new quantity.
        if (tag instanceof OrderLine && this.cartDetails != null && this.cartDetails.getItems() != null && this.cartDetails.getItems().size() > 0) {
            List<ArsItems> items = new ArrayList<>();
            ArsItems arsItems = new ArsItems();
            arsItems.setItemId(((Items) this.cartDetails.getItems().get(0)).getItemId());
            arsItems.setQuantity(String.valueOf(quantity));
            items.add(arsItems);
            // The request carries the field cartQuantity rather than the clicked quantity, along
            // with the rewards number and email taken from the current details.
            ArsCartRequestBody request = new ArsCartRequestBody("StaplesDotCom", "en-US", Access.getInstance().getZipCode(), "WEB", "US", 5051, "25", String.valueOf(this.cartQuantity), "USD", "ARSCART", this.cartDetails.getRewardsNumber(), this.cartDetails.getEmailAddress(), true, null, items);
            this.nephosApi = Access.getInstance().getNephosApi();
            this.activity.showProgressIndicator();
            this.nephosApi.getARSCart(request, new Callback() {
                @Override
                public final void success(Object o, Response response) {
                    ArsCartDetails cartResponse = (ArsCartDetails) o;
                    CartFragment.this.activity.hideProgressIndicator();
                    // The reply is stored with the current cartQuantity and the summary is
                    // redrawn; the coupon rows are not rebuilt here.
                    CartFragment.this.setCartDetails(cartResponse, CartFragment.this.cartQuantity);
                    CartFragment.this.updateCartSummary();
                }

                @Override
                public final void failure(RetrofitError error) {
                    Crittercism.logHandledException(error);
                    CartFragment.this.activity.hideProgressIndicator();
                    // The network error is always logged, but it is shown to the user only when it
                    // has a message.
                    if (error.getMessage() != null) {
                        CartFragment.this.activity.showMessage(error.getMessage(), false);
                    }
                }
            });
        }
    }

    @Override
    public final void onClick() {
        Crittercism.leaveBreadcrumb("CartFragment:onClick(): VISA checkout");
        // Unlike the secure checkout case, this handler first checks that the dialog exists.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.creditCardSelected) {
            this.activity.setPaymentType("visa");
        }
        // Shipping is not required only for a cart with pickup items and no shipping items: pickup
        // only gives false, while mixed or shipping-only carts give true.
        boolean shippingRequired = !(CartManager.hasPickupItems() && !CartManager.hasShippingItems());
        if (CartManager.getCart() != null) {
            this.activity.startVisaCheckout(CartManager.getCart().getPreTaxTotal(), shippingRequired);
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logCheckout(CartManager.getCart().getProduct());
        }
    }

    @Override
    public final void onCouponResult(String errorMsg) {
        // The callback is ignored if the fragment never got an activity.
        if (this.activity != null) {
            this.activity.hideProgressIndicator();
            if (errorMsg != null) {
                // An out-of-stock error is shown with the app's out-of-stock wording instead of
                // the raw message.
                if (errorMsg.contains(this.activity.getResources().getString(R.string.item_is_out_of_stock))) {
                    errorMsg = this.activity.getResources().getString(R.string.avail_outofstock);
                }
                this.activity.showMessage(errorMsg, false);
            }
            // The details are stored again, keeping the current cartQuantity, before the coupon
            // rows are rebuilt and updateCartSummary draws the summary.
            setCartDetails(app.staples.mobile.cfa.sku.cart.CartManager.cartDetails, this.cartQuantity);
            loadCartViews(app.staples.mobile.cfa.sku.cart.CartManager.cartDetails);
            updateCartSummary();
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        // The selected index is used directly as the quantity; nothing is redrawn until the next
        // summary or request reads cartQuantity.
        this.cartQuantity = index;
    }
}
