/*
 * Shows the shopping cart screen. It rebuilds the product list, the coupon list and the price
 * summary from CartManager's cart, and routes taps to quantity changes, coupons, store changes,
 * rewards linking, recommendations and the checkout paths. updateCart sorts and groups the
 * products, builds the coupon rows and stores the groups in a static list; refreshCartList hands
 * that list to the adapter, and the adapter's change notice then runs the static updateSummary,
 * which fills in totals, shipping messages and the empty-cart views. Checkout can start from the
 * plain button, the "amex-new" logo, the Visa listener, or a payment dialog whose switch, through
 * pendingPaymentChange, decides whether the chosen method is saved on the activity.
 */
package app.staples.mobile.cfa.cart;

import americanexpress.expresscheckoutlib.AECNewActivity;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.account.SignInPopUpFragment;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.checkout.CheckoutFragment;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.rewards.RewardsCallback;
import app.staples.mobile.cfa.rewards.RewardsLinker;
import app.staples.mobile.cfa.sku.StoreSelectorFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.ItemClickListener;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.Coupon;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.inventory.Inventory;
import com.talterel.mobile.common.access.channel.model.marvin.CustReview;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.AppContext;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Descriptor;
import com.talterel.mobile.configurator.model.Holding;
import com.pelvinex.checkout.widget.VisaCheckoutButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One instance serves four roles. It is the click listener for every view it wires up. It is the
 * result listener for CartManager and add-to-cart requests. It is the item-click listener that
 * receives new quantities. It is the VisaCheckoutButton listener, whose no-argument onClick starts
 * the Visa path.
 */
public class PickupContact extends Fragment implements View.OnClickListener, AddToCartListener, ItemClickListener,
        VisaCheckoutButton.CheckoutWithVisaListener {

    private static final String TAG = PickupContact.class.getSimpleName();

    /**
     * Set in onCreate from getActivity() and used by most methods without a check;
     * onAddToCartResult still tests it so that a late request result only updates the action bar
     * count.
     */
    MainActivity activity;

    // Cart summary
    TextView preTaxSubtotal;
    TextView subtotal;
    /**
     * Shared line for the free-shipping, add-on and oversized-handling messages; updateSummary
     * decides its text, color and visibility in that order, so the last matching rule wins.
     */
    TextView freeShippingMessage;
    TextView negativeSubtotalMessage;
    TextView heavyweightShipping;
    TextView heavyweightShippingLabel;
    TextView shippingCost;

    private TextView couponsRewardsLabel;

    private TextView couponsRewardsValue;

    /**
     * Reset to 0 on each updateCart and then read from CartManager when a cart exists; the coupons
     * toggle in onClick reads it again to decide whether the value text stays visible.
     */
    private float couponTotal;
    
   

    // Cart list
    private CartAdapter cartAdapter;
    RecyclerView cartList;
 
   

    /**
     * Built in onCreateView over this fragment; onClick starts one or the other and flips
     * couponsExpanded, so the flag must change in step with the animation that ran.
     */
    WeightAnimator expandAnimator;
    WeightAnimator collapseAnimator;
    /**
     * Drives both the plus or minus icon on the coupons label and whether a zero coupon value is
     * still shown; updateCart and the toggle in onClick apply the same rule.
     */
    private boolean couponsExpanded;

    /**
     * Resolved once in onCreateView; the static updateSummary reads these from the fragment to
     * color shipping text, so they must be set before the first summary refresh.
     */
    int freeShippingColor;
    int defaultTextColor;
    int blueColor;

    Button checkoutButton;
    LinearLayout checkoutChangeMethodLayout;
   
   

    View couponsRewardsLayout;
 

    /**
     * Replaced with the filtered product list on every updateCart; being static, it outlives any
     * single fragment instance.
     */
    private static List<CartProduct> lastCartItems;

    // Payment options
    private LinearLayout amexLayout;
    private LinearLayout visaLayout;
    private ImageView amexLogo;

   	/**
   	 * Payment switches read from the "payment" holding in onCreateView. They stay empty when no
   	 * configurator is loaded, and then every "on" comparison in onResume and in the payment dialog
   	 * fails, so those options stay hidden.
   	 */
   	private String amexConfig = "";
    private String visaConfig = "";

    /**
     * The payment choice dialog, created anew on each tap of the change-method row and dismissed
     * by whichever option is picked from it.
     */
    private Dialog paymentDialog;

  
    /**
     * Copied from the activity in onResume and again when the dialog opens; the dialog's branches
     * pick which options to show from this value.
     */
    private String paymentType;
    
    /**
     * True only while the dialog's remember-selection switch is on. Each checkout path saves its
     * own type on the activity only when this is set, and both opening the dialog and creating the
     * view reset it to false.
     */
    boolean pendingPaymentChange = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ((MainActivity) getActivity());
        // Clearing this flag means a guest who taps checkout on a newly created cart fragment gets
        // the sign-in pop-up first.
        activity.displaySignInLater = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Crittercism.leaveBreadcrumb("CartFragment:onCreateView(): Displaying the cart.");
        // Any switch state left from an earlier view is dropped, so no payment type is saved until
        // the dialog is used again.
        pendingPaymentChange = false;

        AnalyticsTracker.getInstance()
                .trackScreen(activity.getResources().getString(R.string.cart_screen));
        final View rootView = inflater.inflate(R.layout.cart_fragment, container, false);

        // Tagging the root view with the fragment lets code that holds only the view reach this
        // instance.
        rootView.setTag(this);

        emptyCartLayout = rootView.findViewById(R.id.empty_cart_layout);
        emptyCartGuestLayout = rootView.findViewById(R.id.empty_cart_guest_layout);
        emptyCartRegisteredLayout = rootView.findViewById(R.id.empty_cart_registered_layout);
        recommendedCardLayout = (CardView) rootView.findViewById(R.id.recommended_card_layout);
        recommendedRecyclerView = (RecyclerView) rootView.findViewById(R.id.recommended_for_you_horizontal_recyclerview);

        freeShippingMessage = (TextView) rootView.findViewById(R.id.free_shipping_msg);
        negativeSubtotalMessage = (TextView) rootView.findViewById(R.id.negative_subtotal_msg);

        couponsRewardsLayout = rootView.findViewById(R.id.coupons_rewards_layout);
        couponsRewardsLabel = (TextView) rootView.findViewById(R.id.coupons_rewards_label);
        couponsRewardsValue = (TextView) rootView.findViewById(R.id.coupons_rewards_value);

        heavyweightShipping = (TextView) rootView.findViewById(R.id.heavyweight_shipping);
        heavyweightShippingLabel = (TextView) rootView.findViewById(R.id.heavyweight_shipping_label);
        shippingCost = (TextView) rootView.findViewById(R.id.cart_shipping);
        subtotal = (TextView) rootView.findViewById(R.id.cart_subtotal);
        preTaxSubtotal = (TextView) rootView.findViewById(R.id.cart_pre_tax_subtotal);
        cartShippingLayout = rootView.findViewById(R.id.cart_shipping_layout);
        cartActionLayout = rootView.findViewById(R.id.cart_action_layout);
        checkoutButton = (Button) rootView.findViewById(R.id.action_checkout);
        checkoutChangeMethodLayout = (LinearLayout) rootView.findViewById(R.id.action_checkout_change_method);

        // Init payment option layouts and the Visa Checkout button
        amexLayout = (LinearLayout) rootView.findViewById(R.id.amex_layout);
        visaLayout = (LinearLayout) rootView.findViewById(R.id.visa_layout);

        final VisaCheckoutButton visaCheckoutButton = (VisaCheckoutButton) rootView.findViewById(R.id.visa_logo);
        // The inline Visa button reports to this fragment's no-argument onClick, the same handler
        // used by the Visa button inside the payment dialog.
        visaCheckoutButton.setCheckoutListener(this);

        rootView.findViewById(R.id.recommended_for_you_view_all).setOnClickListener(this);
        rootView.findViewById(R.id.continue_shopping).setOnClickListener(this);

        amexLogo = (ImageView) rootView.findViewById(R.id.amex_logo);
        amexLogo.setOnClickListener(this);

        final AppConfigurator appConfigurator = AppConfigurator.getInstance();
        // Only when a configurator is loaded is the change-method row shown or hidden; otherwise
        // it keeps the visibility from the layout. Example: "amex-new" set to "on" and "visa" set
        // to "off" still shows the row, since either switch is enough.
        if (appConfigurator.getConfigurator() != null) {

            amexConfig = appConfigurator.findKeyConfigByHolding("payment", "amex-new");
            visaConfig = appConfigurator.findKeyConfigByHolding("payment", "visa");
            // if either one is ON show the change payment method option.
            if ((!TextUtils.isEmpty(amexConfig) && amexConfig.equalsIgnoreCase("on"))
                    || (!TextUtils.isEmpty(visaConfig) && visaConfig.equalsIgnoreCase("on"))) {

                checkoutChangeMethodLayout.setVisibility(View.VISIBLE);
            } else {
                checkoutChangeMethodLayout.setVisibility(View.GONE);
            }
        }

        Resources resources = activity.getResources();
        // Resolved through Resources.getColor; these three ints are the only colors updateSummary
        // uses for shipping and message text.
        freeShippingColor = resources.getColor(R.color.staples_olive_drab_color);
        defaultTextColor = resources.getColor(R.color.staples_black);
        blueColor = resources.getColor(R.color.staples_blue);
        couponList = (RecyclerView) rootView.findViewById(R.id.coupon_list);
        // The coupon adapter receives this fragment; onClick handles the coupon_add_button,
        // coupon_delete_button and rewards_link_acct_button ids, each reading a CouponItem from
        // the view's tag.
        couponAdapter = new CouponAdapter(this);
        couponList.setAdapter(couponAdapter);
        couponList.setLayoutManager(new LinearLayoutManager(activity));

        couponsExpanded = false;
        expandAnimator = new WeightAnimator(this, true);
        // Expanded state starts false with the animators created here, matching the plus icon that
        // updateCart draws.
        collapseAnimator = new WeightAnimator(this, false);
       
        // The adapter receives this fragment for three listener parameters and the store that
        // StoreSelectorFragment holds at the moment the view is created.
        cartAdapter = new CartAdapter(activity, this, this, this, StoreSelectorFragment.selectedStore);
        // Every notifyDataSetChanged on the cart adapter, as refreshCartList issues, runs
        // updateSummary, so totals and shipping messages follow each list rebuild without a
        // separate call.
        cartAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateSummary(PickupContact.this);
            }
        });

        cartList = (RecyclerView) rootView.findViewById(R.id.cart_list);
        cartList.setLayoutManager(new LinearLayoutManager(activity));
        cartList.setAdapter(cartAdapter);

        rootView.findViewById(R.id.action_checkout).setOnClickListener(this);
        checkoutChangeMethodLayout.setOnClickListener(this);
        rootView.findViewById(R.id.action_android_pay).setOnClickListener(this);
        rootView.findViewById(R.id.get_shopping).setOnClickListener(this);
        couponsRewardsLayout.setOnClickListener(this);
                       
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shown again on each resume; the payment branches below hide it when a saved "visa" or
        // "amex-new" type is enabled in config, putting that method's layout in its place.
        checkoutButton.setVisibility(View.VISIBLE);
		
		if (activity != null) {
			paymentType = activity.getPaymentType();
			if (paymentType == null) return;

			// Example: a saved type of "visa" with visaConfig "on" hides the amex layout and the
			// checkout button and shows the Visa layout; with visaConfig "off" only the amex
			// layout is hidden and the plain button stays.
			if (paymentType.equalsIgnoreCase("visa")) {
				amexLayout.setVisibility(View.GONE);

				if (visaConfig.equalsIgnoreCase("on")) {
					visaLayout.setVisibility(View.VISIBLE);
					checkoutButton.setVisibility(View.GONE);
				}
			}

			// A saved type of "none" is replaced on the activity by "creditCard"; the local
			// paymentType keeps "none", so neither branch below matches on this pass.
			if(paymentType.equalsIgnoreCase("none")) {
				activity.setPaymentType("creditCard");
			}

			// Mirror of the Visa branch: the Visa layout is hidden, and only an "on" amexConfig
			// swaps the plain button for the amex layout with the dark logo.
			if (paymentType.equalsIgnoreCase("amex-new")) {
				visaLayout.setVisibility(View.GONE);

				if (amexConfig.equalsIgnoreCase("on")) {
					amexLayout.setVisibility(View.VISIBLE);
					amexLogo.setBackgroundResource(R.mipmap.expchkdark);
					checkoutButton.setVisibility(View.GONE);
				}
			}
		}
		
        ActionBar.getInstance().setConfig(PageType.CART);
        ActionBar.getInstance().setGuestLabelVisible(true);
        ActionBar.getInstance().setVisibility(View.VISIBLE);

        // Rebuilding from CartManager's current cart on each resume picks up any cart changes made
        // while this screen was not showing.
        updateCart(CartManager.getCart());

        Tracker.getInstance().trackStateForCart(CartManager.getCart());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guest label is shown only while this screen is resumed; onResume turns it back on.
        ActionBar.getInstance().setGuestLabelVisible(false);
    }

    /**
     * Reads the wanted quantity from item.originalQuantity, which onItemClick and the delete tap
     * set just before calling; nothing is sent unless hasQuantityChanged reports a change. The
     * delete path wraps its callback to log analytics and then forwards to onAddToCartResult,
     * while the update paths pass this fragment as the listener.
     */
    private void updateCartItem(final CartProduct item) {

        if (item.hasQuantityChanged()) {

            // Shown before any request; onAddToCartResult hides it when the result arrives.
            activity.showProgressIndicator();

            // A wanted quantity of 0 is how both the delete button and a zero quantity pick become
            // a delete request by order item id.
            if (item.originalQuantity == 0) {
                // Remove from cart
                CartManager.deleteItem(item.product.getOrderItemId(), new AddToCartListener() {
                    @Override
                    public void onAddToCartResult(String errorMsg) {
                        Tracker.getInstance().trackActionForRemoveFromCart(item.product.getSku());
                        AnalyticsTracker.getInstance().logRemoveFromCart(item.product);
                        PickupContact.this.onAddToCartResult(errorMsg);
                    }
                });

            } else {
                // Update cart quantity
                Tracker.getInstance().trackActionForUpdateQtyFromCart(item.product.getSku());
                String deliveryMode = item.product.getShippingInformation().getDeliveryModeSelected();

                // A missing or empty delivery mode is sent as STA, so the comparison below never
                // sees null.
                if (deliveryMode == null || deliveryMode.equals("")) {
                    deliveryMode = ProviderType.STA.toString();
                }

                // ISP items keep their store: the store number is read from the selected delivery
                // address and sent with the update, while other modes send an empty store id.
                if (deliveryMode.equals(ProviderType.ISP.toString())) {
                    String storeId = item.product.getShippingInformation().getDeliveryAddressSelected()
                            .getStoreNumber();

                    CartManager.updateItem(item.product.getOrderItemId(), item.product.getItemId(),
                            item.product.getSku(), item.originalQuantity, storeId, deliveryMode, this);

                    // The update has already been sent; this check only warns. Example: a wanted
                    // quantity of 5 against a first inventory entry of "3" shows the not-available
                    // message with 3 and the store's city, while the request for 5 still goes out.
                    if (item.store != null && item.store.getInventory() != null
                            && item.store.getInventory().size() > 0
                            && item.originalQuantity > AppUtils
                                    .parseFloat(((Inventory) item.store.getInventory().get(0)).getQuantity())) {

                        activity.showErrorDialog(
                                String.format(getResources().getString(R.string.bopis_quantity_not_available),
                                        (int) AppUtils.parseFloat(((Inventory) item.store.getInventory().get(0)).getQuantity()),
                                        item.store.getCity()), false);
                    }
                } else {
                    CartManager.updateItem(item.product.getOrderItemId(), item.product.getItemId(),
                            item.product.getSku(), item.originalQuantity, "", deliveryMode, this);
                }
            }
        }
    }

    /**
     * Lead-time groups from the last updateCart, kept static; refreshCartList hands this same list
     * object to the adapter rather than a copy.
     */
    private static List<CartGroup> cartGroups;

    /**
     * Only an attached fragment gives the groups to the adapter; a detached one just updates the
     * action bar count. When CartManager reports a gift item, an empty CartGroup is appended as an
     * extra row. updateCart stores a fresh list before each call, so one such row is added per
     * rebuild.
     */
    private synchronized void refreshCartList() {

        if (getActivity() != null) {
            cartAdapter.cartItems = cartGroups;

            if (CartManager.hasGiftItem()) {
                CartGroup groupItem = new CartGroup();
                cartAdapter.cartItems.add(groupItem);
            }

            // This notice reaches the observer registered in onCreateView, which runs
            // updateSummary.
            cartAdapter.notifyDataSetChanged();
        } else {
            ActionBar.getInstance().setCartCount(CartManager.getCartQuantity());
        }
    }

    /**
     * Shared end point for quantity, delete and coupon requests: it hides the progress indicator,
     * shows any error and rebuilds the cart. A null errorMsg counts as success and shows no
     * dialog. Example: an error containing the item_is_out_of_stock text is shown as
     * avail_outofstock; any other text is shown as it came.
     */
    @Override
    public final void onAddToCartResult(final String errorMsg) {
        if (activity != null) {
            activity.hideProgressIndicator();

            if (errorMsg != null) {
                String displayMsg = errorMsg;
                if (errorMsg.contains(activity.getResources().getString(R.string.item_is_out_of_stock))) {
                    displayMsg = activity.getResources().getString(R.string.avail_outofstock);
                }

                activity.showErrorDialog(displayMsg, false);
            }

            // Rebuilt on success and on error alike, so the list always shows the cart as
            // CartManager holds it after the request.
            updateCart(CartManager.getCart());
        } else {
            ActionBar.getInstance().setCartCount(CartManager.getCartQuantity());
        }
    }

    // A recommended item went into the cart: show the cart again
    final void onItemAddedToCart() {
        updateCart(CartManager.getCart());
    }

    /**
     * Rebuilds every list from the given cart: product rows with a quantity above zero, sorted and
     * grouped by lead time, and the coupon rows, then stores the groups and refreshes. A null cart
     * gives empty product and coupon lists and a zero coupon total, and leaves the coupon value
     * text and icon as they were.
     */
    final void updateCart(final Cart cart) {

        List<CartProduct> cartItems = new ArrayList<CartProduct>();
        List<CartGroup> cartGroups = new ArrayList<CartGroup>();

        List<CouponItem> couponItems = new ArrayList<CouponItem>();
        // Reset before the cart check so that a null cart leaves a zero total for the coupons
        // toggle.
        couponTotal = 0f;

        if (cart != null) {

            // Runs before the coupon total and the reward lookups below read the cart's coupons.
            SessionManager.applyCouponsToRewards(cart);
            couponTotal = CartManager.getCouponTotal();

            List<Product> cartProducts = cart.getProduct();
            if (cartProducts != null) {

                for (Product product : cartProducts) {
                    // Products whose quantity parses to 0 or less are left out, so a line at
                    // quantity 0 never shows.
                    if (AppUtils.parseInt(product.getQuantity()) > 0) {
                        cartItems.add(new CartProduct(product));
                    }
                }

                // Sorts by minLeadDays, then by maxLeadDays. Example: items with (min, max) of (2,
                // 4), (1, 5) and (1, 3) end up as (1, 3), (1, 5), (2, 4).
                Collections.sort(cartItems, new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        CartProduct first = (CartProduct) object1;
                        CartProduct second = (CartProduct) object2;

                        if (first.minLeadDays != second.minLeadDays) {
                            return first.minLeadDays - second.minLeadDays;
                        } else {
                            return first.maxLeadDays - second.maxLeadDays;
                        }
                    }
                });

                CartGroup cartGroup = null;
                String lastDescription = null;

                // Groups form from runs of equal lead-time description in sorted order; a new
                // CartGroup starts whenever the description differs from the previous item's.
                // Example: descriptions A, A, B give a group A whose quantity is the two items'
                // sum and a group B with one item, while A, B, A would give three groups.
                for (int i = 0; i < cartItems.size(); i++) {
                    CartProduct item = cartItems.get(i);

                    if (!item.getLeadTimeDescription().equals(lastDescription)) {
                        cartGroup = new CartGroup();
                        cartGroups.add(cartGroup);

                        cartGroup.groupName = item.getLeadTimeDescription();
                        // The first item's quantity starts the group total and later items in the
                        // same run add to it, so groupQuantity counts units, not rows.
                        cartGroup.groupQuantity = item.getQuantity();

                        lastDescription = item.getLeadTimeDescription();
                    } else {
                        cartGroup.groupQuantity += item.getQuantity();
                    }

                    cartGroup.items.add(item);
                }
            }

            DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();

            // Don't show "-" in front of -0.00
            String coupon = String.valueOf(couponTotal);
            if(coupon.startsWith("-"))
                coupon = coupon.substring(1);
            couponsRewardsValue.setText(currencyFormat.format(AppUtils.parseFloat(coupon)));

            // The value shows when the total is non-zero or the panel is expanded, and the icon
            // follows the expanded state; the toggle in onClick applies the same two rules.
            couponsRewardsValue.setVisibility(couponTotal != 0 || couponsExpanded ? View.VISIBLE : View.GONE);
            couponsRewardsLabel.setCompoundDrawablesWithIntrinsicBounds(
                    couponsExpanded ? R.drawable.ic_remove_green : R.drawable.ic_add_green, 0, 0, 0);

            // Rewards from SessionManager; cart coupons that match one remove it from this list
            // below, and whatever remains is listed row by row for a verified member.
            List<Reward> unownedRewards = SessionManager.getAllRewards();
            Coupon appliedReward = CartManager.getAppliedReward();
            Coupon optionalReward = CartManager.getOptionalReward();

            // Row order in the coupon list: applied reward, then optional reward (both built with
            // 5), then one row built with 0, then each non-reward cart coupon and each future
            // coupon built with 1.
            if (appliedReward != null)
                couponItems.add(new CouponItem(5, appliedReward, null, activity));

            if (optionalReward != null)
                couponItems.add(new CouponItem(5, optionalReward, null, activity));

            couponItems.add(new CouponItem(0, null, null, activity));

            if (cart != null) {
                List<Coupon> couponList = cart.getCoupon();
                if (couponList != null) {
                    for (Coupon coupon_ : couponList) {
                        if (!CartManager.isRewardCoupon(coupon_)) {
                            // A cart coupon whose code matches a reward is paired with that
                            // reward, and the reward is dropped from unownedRewards so it is not
                            // listed again as a separate row.
                            Reward reward = SessionManager.findRewardByCode(unownedRewards, coupon_.getCode());
                            if (reward != null)
                                unownedRewards.remove(reward);
                            couponItems.add(new CouponItem(1, coupon_, reward, activity));
                        }
                    }
                }
            }

            for (Coupon future : CartManager.getFutureCoupons())
                couponItems.add(new CouponItem(1, future, null, activity));

            // Members only: verified rewards add a row built with 2, then one row built with 3 per
            // remaining reward, or a single row built with 4 when none remain; unverified rewards
            // add a row built with 6 instead. Guests get none of these rows.
            if (SessionManager.getCachedMember() != null) {
                if (SessionManager.hasVerifiedRewards()) {
                    couponItems.add(new CouponItem(2, null, null, activity));

                    if (unownedRewards.size() > 0) {
                        for (Reward reward : unownedRewards)
                            couponItems.add(new CouponItem(3, null, reward, activity));
                    } else {
                        couponItems.add(new CouponItem(4, null, null, activity));
                    }
                } else {
                    couponItems.add(new CouponItem(6, null, null, activity));
                }
            }
        }

        // The coupon adapter is refreshed even for a null cart, so its list empties with the cart.
        couponAdapter.items = couponItems;
        couponAdapter.notifyDataSetChanged();

        lastCartItems = cartItems;

        // The static field is set before refreshCartList runs because that method reads cartGroups
        // rather than taking a parameter.
        PickupContact.cartGroups = cartGroups;
        refreshCartList();
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();

        switch (view.getId()) {

            // Either pickup person view opens PickupPersonFragment through the activity.
            case R.id.pickup_person_details_cardview:
            case R.id.pickup_person_details:
                PickupPersonFragment pickupPersonFragment = new PickupPersonFragment();
                activity.selectFragment("", pickupPersonFragment, null);
                break;

            case R.id.cartitem_image:
            case R.id.cartitem_title: {
                // Row views carry their CartProduct in the view tag; a tag of any other type makes
                // the tap do nothing.
                Object tag = view.getTag();
                if (tag instanceof CartProduct) {
                    CartProduct cartItem = (CartProduct) tag;
                    activity.selectSkuItem(cartItem.getDescription(), cartItem.product.getSku(), false);
                }
                break;
            }

            case R.id.cartitem_delete: {
                Object tag = view.getTag();
                if (tag instanceof CartProduct) {
                    CartProduct item = (CartProduct) tag;
                    activity.hideSoftKeyboard();
                    // Delete is expressed as a wanted quantity of 0, which updateCartItem turns
                    // into a delete request.
                    item.originalQuantity = 0;
                    updateCartItem(item);
                }
                break;
            }

            case R.id.continue_shopping: {
                activity.showHomeScreen();
                // Continue shopping goes home and then opens the daily deals list; the
                // get_shopping button below only goes home.
                activity.showDailyDeals(activity.getResources().getString(R.string.daily_deals_card_title), "", null);
                break;
            }

            case R.id.get_shopping: {
                activity.showHomeScreen();
                break;
            }

            case R.id.action_checkout: {

                // Each checkout path starts with this same guard, refusing a negative subtotal
                // with the same alert.
                if (CartManager.hasNegativeSubtotal()) {
                    activity.showAlertDialog(R.string.negative_subtotal_title,
                                                R.string.negative_subtotal_message);
                } else {
              
                	// A guest is sent to the sign-in pop-up, flagged as coming from the cart page,
                	// and the method returns before checkout or analytics; when displaySignInLater
                	// is true, a guest goes straight to startCheckout like a member.
                	if (Access.getInstance().isGuestLogin()) {

                            if (!activity.displaySignInLater) {

                                Tracker.getInstance().trackActionForSignInFromCheckoutPage();

                                SignInPopUpFragment signInPopUpFragment = new SignInPopUpFragment();
                                signInPopUpFragment.prepareArguments("", false, true/* isFromCartPage */);

                                activity.selectFragment("", signInPopUpFragment, TransitionAnimation.NONE);
                                return;
                            }

                        }  
                    activity.startCheckout();

                    // Analytics are logged after startCheckout and only with a cart, passing the
                    // products plus the pre-tax total and tax parsed as floats.
                    if (CartManager.getCart() != null) {

                        AnalyticsTracker.getInstance().logCheckout(CartManager.getCart().getProduct());

                        // Pass the checkout initiated event and additional params
                        TuneAnalytics.getInstance().trackCheckoutInitiated(CartManager.getCart().getProduct(),
                                AppUtils.parseFloat(CartManager.getCart().getPreTaxTotal()),
                                AppUtils.parseFloat(CartManager.getCart().getTotalTax()));
                    }
                }
                break;
            }

            // The same amex_logo id belongs to the logo on the cart screen and to the one inside
            // the payment dialog, so this case serves both; the dialog is dismissed only if one
            // was ever created.
            case R.id.amex_logo: {
                if (CartManager.hasNegativeSubtotal()) {
                    activity.showAlertDialog(R.string.negative_subtotal_title,
                                                R.string.negative_subtotal_message);
                } else {
                    Crittercism.leaveBreadcrumb("CartFragment:onClick(): AMEX checkout");
                    // show the amex pay screen
                    if (paymentDialog != null) {
                        paymentDialog.dismiss();
                    }

                    // The "amex-new" type is saved on the activity only when the dialog's switch
                    // was on; a tap on the cart-screen logo leaves the saved type unchanged.
                    if (pendingPaymentChange) {
                        activity.setPaymentType("amex-new");
                    }

                    AppConfigurator appConfigurator = AppConfigurator.getInstance();
                    if (appConfigurator != null) {
                        // The four client values come from the "amexConfig" holding. With an empty
                        // client id nothing is launched and only a breadcrumb is left; otherwise
                        // the activity, not this fragment, starts the screen with request code
                        // 202, so its result goes to the activity.
                        String clientId = appConfigurator.findKeyConfigByHolding("amexConfig", "client_id");
                        String requestId = appConfigurator.findKeyConfigByHolding("amexConfig", "request_id");
                        String clientName = appConfigurator.findKeyConfigByHolding("amexConfig", "client_name");
                        String clientEnv = appConfigurator.findKeyConfigByHolding("amexConfig", "client_env");
                        if (TextUtils.isEmpty(clientId)) {
                            Crittercism.leaveBreadcrumb("MainActivity: goToAmexCheckout(): clientId empty");
                        } else {
                            Crittercism.leaveBreadcrumb("MainActivity: goToAmexCheckout()");
                            Intent intent = new Intent(activity, AECNewActivity.class);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("requestId", requestId);
                            intent.putExtra("clientName", clientName);
                            intent.putExtra("clientEnv", clientEnv);
                            activity.startActivityForResult(intent, 202);
                        }
                    }


                    // Checkout analytics are logged whether or not the screen above was launched.
                    if (CartManager.getCart() != null) {

                        AnalyticsTracker.getInstance().logCheckout(CartManager.getCart().getProduct());

                // Pass the checkout initiated event and additional params
                TuneAnalytics.getInstance().trackCheckoutInitiated(CartManager.getCart().getProduct(),
                        AppUtils.parseFloat(CartManager.getCart().getPreTaxTotal()),
                        AppUtils.parseFloat(CartManager.getCart().getTotalTax()));
                    }
                }
                break;
            }

            case R.id.action_checkout_change_method: {
                
            	if (CartManager.hasNegativeSubtotal()) {
                    activity.showAlertDialog(R.string.negative_subtotal_title,
                                                R.string.negative_subtotal_message);
                } else {
                    // a dialog pops up
                    pendingPaymentChange = false;
                    paymentDialog = new Dialog(getActivity());
                    Window dialogWindow = paymentDialog.getWindow();
                    dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
                    dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_frame);
                    paymentDialog.setContentView(R.layout.payment_option_popup);

                    // These are views inside the dialog, not the fields of the same kind on the
                    // cart screen; they share ids with the amex_logo and secure_checkout cases, so
                    // their taps come back to this switch.
                    ImageView amexLogo = (ImageView) paymentDialog.findViewById(R.id.amex_logo);
                    Button creditCardButton = (Button) paymentDialog.findViewById(R.id.secure_checkout);
                    VisaCheckoutButton visaCheckoutButton = (VisaCheckoutButton) paymentDialog
                            .findViewById(R.id.visa_btn);

                    View creditCardLine = (View) paymentDialog.findViewById(R.id.line_credit_card);
                    View visaLine = (View) paymentDialog.findViewById(R.id.line_visa);

                    // The dialog's Visa button reports to the same no-argument onClick as the
                    // inline one.
                    visaCheckoutButton.setCheckoutListener(this);
                    paymentType = activity.getPaymentType();

                    creditCardButton.setOnClickListener(this);
                    amexLogo.setOnClickListener(this);
                    visaCheckoutButton.setOnClickListener(this);

                    Switch saveOptionSwitch = (Switch) paymentDialog.findViewById(R.id.remember_selection);
                    saveOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked)
                                pendingPaymentChange = true;
                            else
                                pendingPaymentChange = false;
                        }
                    });

                    // Shows the options other than the current type. Example: a current
                    // "creditCard" hides the credit card divider and shows the amex logo and the
                    // Visa button where each config is "on"; a current "amex-new" shows the credit
                    // card button and, if enabled, the Visa button. Any other type leaves the
                    // layout's defaults.
                    if (paymentType.equalsIgnoreCase("amex-new")) {
                        creditCardButton.setVisibility(View.VISIBLE);
                        visaLine.setVisibility(View.GONE);

                        if (visaConfig.equalsIgnoreCase("on")) {
                            visaCheckoutButton.setVisibility(View.VISIBLE);
                        }

                    } else if (paymentType.equalsIgnoreCase("visa")) {
                        if (amexConfig.equalsIgnoreCase("on")) {
                            amexLogo.setBackgroundResource(R.mipmap.expchkdark);
                            amexLogo.setVisibility(View.VISIBLE);
                        }
                        creditCardButton.setVisibility(View.VISIBLE);
                        visaLine.setVisibility(View.GONE);
                    } else if (paymentType.equalsIgnoreCase("creditCard")) {
                        creditCardLine.setVisibility(View.GONE);

                        if (amexConfig.equalsIgnoreCase("on")) {
                            amexLogo.setBackgroundResource(R.mipmap.expchkdark);
                            amexLogo.setVisibility(View.VISIBLE);
                        }

                        if (visaConfig.equalsIgnoreCase("on")) {
                            visaCheckoutButton.setVisibility(View.VISIBLE);
                        }
                    }

                    paymentDialog.show();
                }

                break;
            }

            // Picks the postal code and the static StoreSelectorFragment.storeNumber for the store
            // selector. ISP items use the selected delivery address, taking its zip code only when
            // non-empty; other items use the item's store, and with no store the nearest store's
            // postal code, leaving storeNumber as it was.
            case R.id.bopis_txt_layout:
            case R.id.bopis_change_store: {
                Object tag = view.getTag();
                if (tag instanceof CartProduct) {
                    CartProduct cartItem = (CartProduct) tag;
                    String postalCode = "";

                    if (cartItem.product.getShippingInformation().getDeliveryModeSelected()
                            .equals(ProviderType.ISP.toString())) {
                        StoreSelectorFragment.storeNumber = cartItem.product.getShippingInformation()
                                .getDeliveryAddressSelected().getStoreNumber();
                        if (!TextUtils.isEmpty(cartItem.product.getShippingInformation()
                                .getDeliveryAddressSelected().getZipCode())) {
                            postalCode = cartItem.product.getShippingInformation().getDeliveryAddressSelected()
                                    .getZipCode();
                        }
                    } else {
                        if (cartItem.store != null) {
                            postalCode = cartItem.store.getPostalCode();
                            if (!TextUtils.isEmpty(cartItem.store.getStoreNumber())) {
                                StoreSelectorFragment.storeNumber = cartItem.store.getStoreNumber();
                            }
                        } else {
                            if (StoreManager.getInstance(activity).nearestStore != null)
                                postalCode = StoreManager.getInstance(activity).nearestStore.postalCode;
                        }
                    }

                    // The selector receives "Cart" as the source along with the sku, order item
                    // id, item id, quantity and the postal code chosen above.
                    StoreSelectorFragment fragment = new StoreSelectorFragment();
                    fragment.putStoreArguments("Cart", cartItem.product.getSku(),
                            cartItem.product.getOrderItemId(), cartItem.product.getItemId(), cartItem.getQuantity(),
                            postalCode);

                    ((MainActivity) getActivity()).selectFragment("", fragment, null);
                }

                break;
            }

            case R.id.coupons_rewards_layout: {
                // Starts the animation for the opposite state and flips the flag, then redraws the
                // icon and value with the same rules updateCart uses; tracking is sent only when
                // expanding.
                if (couponsExpanded) {
                    collapseAnimator.animator.start();
                    couponsExpanded = false;
                } else {
                    expandAnimator.animator.start();
                    couponsExpanded = true;

                    Tracker.getInstance().trackStateForCartCoupons();
                }

                couponsRewardsLabel.setCompoundDrawablesWithIntrinsicBounds(
                        couponsExpanded ? R.drawable.ic_remove_green : R.drawable.ic_add_green, 0, 0, 0);
                couponsRewardsValue.setVisibility(couponTotal != 0 || couponsExpanded ? View.VISIBLE : View.GONE);
                break;
            }

            case R.id.coupon_add_button: {
                Object tag = view.getTag();
                if (tag instanceof CouponItem) {
                    String couponCode = ((CouponItem) tag).getCode();

                    // An empty code shows the missing-code error without a request; otherwise the
                    // add request goes out with this fragment as the listener.
                    if (!TextUtils.isEmpty(couponCode)) {
                        activity.showProgressIndicator();

                        CartManager.addCoupon(couponCode, activity, this);

                        Tracker.getInstance().trackActionForRewardsAddToCart();

                    } else {
                        activity.showErrorDialog(R.string.missing_coupon_code, false);
                    }
                }
                break;
            }
            case R.id.coupon_delete_button: {
                Object tag = view.getTag();
                if (tag instanceof CouponItem) {
                    String couponCode = ((CouponItem) tag).getCode();

                    // An empty code is ignored without any message.
                    if (!TextUtils.isEmpty(couponCode)) {
                        activity.showProgressIndicator();

                        CartManager.deleteCoupon(couponCode, this);
                    }
                }
                break;
            }
            case R.id.atc_recommended_for_you: {
                Object tag1 = view.getTag();
                // Recommended items carry their sku as a String tag; the AddToCartCallback is
                // built with this fragment and the list name, and the object itself is not kept.
                if (tag1 instanceof String) {
                    String sku = (String) tag1;
                    activity.showProgressIndicator();

                    new AddToCartCallback(this, sku, "Recommended For You");
                }
                break;
            }

            case R.id.recommended_for_you_view_all:
                activity.showRecommendations("Recommended For You");
                break;

            case R.id.recommended_for_you_layout: {
                Object tag = view.getTag();
                // A recommended card tagged with a MarvinProduct opens that product's sku page
                // under its name.
                if(tag instanceof MarvinProduct)
                {
                    MarvinProduct product = (MarvinProduct) tag;
                    activity.selectSkuItem(product.getName(), product.getSku(), false);
                }
                break;
            }
            case R.id.secure_checkout: {
                if (CartManager.hasNegativeSubtotal()) {
                    activity.showAlertDialog(R.string.negative_subtotal_title,
                                                R.string.negative_subtotal_message);
                } else {
                    // Only the dialog's credit card button has this id, so paymentDialog exists
                    // whenever this case runs; the "creditCard" type is saved only when the switch
                    // was on.
                    paymentDialog.dismiss();

                    if (pendingPaymentChange) {
                        activity.setPaymentType("creditCard");
                    }

                    activity.startCheckout();

                    if (CartManager.getCart() != null) {

                        AnalyticsTracker.getInstance().logCheckout(CartManager.getCart().getProduct());

                        // Pass the checkout initiated event and additional params
                        TuneAnalytics.getInstance().trackCheckoutInitiated(
                                CartManager.getCart().getProduct(), AppUtils
                                        .parseFloat(CartManager.getCart().getPreTaxTotal()),
                                AppUtils.parseFloat(CartManager.getCart().getTotalTax()));
                    }
                }
                break;
            }

            // Rewards linking needs both a rewards number and a phone number; the phone keeps only
            // its digits before checking. Example: "(012) 345-678" becomes "012345678", 9 digits,
            // which shows invalid_phone_number; 10 or more digits proceed to the request.
            case R.id.rewards_link_acct_button: {
                Object tag1 = view.getTag();
                if (tag1 instanceof CouponItem) {
                    CouponItem couponItem = (CouponItem) tag1;
                    final String rewardsNumber = couponItem.rewardsNumber;
                    String phoneNumber = couponItem.phoneNumber;

                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
                    }

                    if (TextUtils.isEmpty(rewardsNumber) || TextUtils.isEmpty(phoneNumber)) {
                        activity.showErrorDialog(R.string.empty_rewards_linking_msg, false);
                    } else {
                       
                        if (phoneNumber.length() < 10) {
                            activity.showErrorDialog(R.string.invalid_phone_number, false);
                        } else {
                            activity.showProgressIndicator();

                            RewardsLinker.linkRewardsAccount(rewardsNumber, phoneNumber, new RewardsCallback() {
                                @Override
                                public void onResult(String result) {
                                    // The result may arrive after the fragment is detached; a null
                                    // getActivity() skips the progress indicator, the dialog and
                                    // the update.
                                    if (getActivity() != null) {
                                        activity.hideProgressIndicator();

                                        if (result != null) {
                                            activity.showErrorDialog(result, false);
                                        } else {
                                            // A null result counts as success: the cached member
                                            // gets the number and a verified value of "true", then
                                            // updateCart rebuilds the coupon rows from that
                                            // member.
                                            SessionManager.getCachedMember().setRewardsNumber(rewardsNumber);
                                            SessionManager.getCachedMember().setRewardsNumberVerified("true");
                                            updateCart(CartManager.getCart());
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The picked quantity becomes the wanted quantity on the tagged CartProduct; 0 becomes a
     * delete through updateCartItem, and a quantity equal to the current one sends nothing.
     */
    @Override
    public final void onItemClick(View v, int quantity) {

        final Object tag = v.getTag();
        if (tag instanceof CartProduct) {
            CartProduct item = (CartProduct) tag;
            item.originalQuantity = quantity;
            updateCartItem(item);
        }
    }

    RecyclerView couponList;
    private CouponAdapter couponAdapter;
    private RecyclerView recommendedRecyclerView;
    CardView recommendedCardLayout;
    View emptyCartLayout;
    /**
     * Recommendations cached on this fragment once fetched, so updateSummary can show them again
     * for an empty cart without another request.
     */
    List<MarvinProduct> recommendedProducts;

    View cartShippingLayout;
    View cartActionLayout;

    // The pickup person for in-store pickup, shared by the cart screens
    public static String firstName;
    public static String lastName;
    public static String phoneNumber;
    public static String email;


    View emptyCartGuestLayout;
    View emptyCartRegisteredLayout;

    // Refreshes the cart count, totals, shipping messages and the empty cart views
    static void updateSummary(final PickupContact fragment) {

        // These defaults stand when the cart is null: an item count of 0 shows the empty-cart
        // views, and the totals format as zero.
        float subTotalValue = 0.0f;
        float preTax = 0.0f;
        String shippingValue = "";
        float freeShippingThreshold = 0.0f;
        float totalHandlingCost = 0.0f;
        int itemCount = 0;

        // Static and called from the adapter observer, so every view it touches is read through
        // the fragment, whose onCreateView must already have run.
        final Resources res = fragment.activity.getResources();
        final Cart cart = CartManager.getCart();

        if (cart != null) {

            if (CartManager.hasNegativeSubtotal()) {
                // negative subtotal
                fragment.negativeSubtotalMessage.setVisibility(View.VISIBLE);
            } else {
                fragment.negativeSubtotalMessage.setVisibility(View.GONE);
            }

            // The count comes from the cart's total items rather than the product list size; it
            // drives the action bar badge, the empty views and which layouts are shown.
            itemCount = AppUtils.parseInt(cart.getTotalItems());
            totalHandlingCost = AppUtils.parseFloat(cart.getTotalHandlingCost());

            shippingValue = cart.getTotalShippingCost();
            // Example: "0.00" parses to 0 and becomes "Free", as does "free" in any case; the
            // exact "Free" value later selects the free-shipping color.
            if (AppUtils.parseFloat(shippingValue) == 0.0f || "Free".equalsIgnoreCase(shippingValue)) {
                shippingValue = "Free";
            }

            subTotalValue = AppUtils.parseFloat(cart.getSubTotal());
            preTax = AppUtils.parseFloat(cart.getPreTaxTotal());

            AppConfigurator appConfigurator = AppConfigurator.getInstance();
            // The threshold comes from the "promotions" holding of the app configuration, and the
            // holding loop stops after that holding; it is only used in the message when the cart
            // has no base shipping threshold.
            final Configurator config = appConfigurator.getConfigurator();

            if (config != null) {
                AppContext appContext = config.getAppContext();
                if (appContext != null) {
                    List<Holding> holdings = appContext.getHoldings();

                    for (Holding holding : holdings) {
                        if (holding.getName()
                                .equals("promotions")) {

                            for (Descriptor descriptor : holding.getDescriptors()) {

                                if ("RewardsPlusfreeShippingThreshold"
                                        .equalsIgnoreCase(descriptor.getKey())) {
                                    // For the RewardsPlusfreeShippingThreshold key, only a
                                    // verified member whose tier is "PR6" or "PR7" takes that
                                    // value, and the descriptor loop ends there.
                                    if (SessionManager.hasVerifiedRewards()) {
                                        if (SessionManager.getCachedMember().getCustomerTier()
                                                != null &&
                                                ("PR6"
                                                        .equalsIgnoreCase(SessionManager.getCachedMember()
                                                                .getCustomerTier())
                                                        || "PR7"
                                                        .equalsIgnoreCase(SessionManager.getCachedMember()
                                                                .getCustomerTier()))) {
                                            freeShippingThreshold = Float.parseFloat((
                                                    descriptor.getValue()));
                                            break;
                                        }
                                    }
                                } else {
                                    freeShippingThreshold = Float.parseFloat((descriptor.getValue()));
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // The badge is set before the attach check, so it updates even when the fragment has no
        // activity.
        ActionBar.getInstance().setCartCount(itemCount);

        if (fragment.getActivity() != null) {

            fragment.emptyCartLayout.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);

            if (itemCount == 0) {
                Member member = SessionManager.getCachedMember();
                Access access = Access.getInstance();
                // A cached member who is not a guest login sees the registered empty-cart view and
                // recommendations; anyone else sees the guest view.
                if (member != null && !access.isGuestLogin()) {
                    fragment.emptyCartGuestLayout.setVisibility(View.GONE);
                    fragment.emptyCartRegisteredLayout.setVisibility(View.VISIBLE);
                    fragment.recommendedCardLayout.setVisibility(View.GONE);

                    // If the data of recommendedProducts is not available, then call the
                    // Server again for its data

                    if (fragment.recommendedProducts != null && fragment.recommendedProducts.size() > 0) {
                        fragment.showRecommendedProducts(fragment.recommendedProducts);
                    } else {
                        Access.getInstance().getNephosMarvinApi().getMarvinProducts("CART_BOTTOM_RAIL", new Callback<List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct>>() {
                            @Override
                            public final void success(List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct> result, Response response) {
                                List<com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct> recommendedProductsResponse = result;

                                if (recommendedProductsResponse != null && recommendedProductsResponse.size() > 0) {
                                    fragment.recommendedProducts = new ArrayList<MarvinProduct>();
                                    for (com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct repProduct : recommendedProductsResponse) {
                                        if (repProduct != null) {
                                            MarvinProduct mProduct = new MarvinProduct();
                                            mProduct.setName(repProduct.getProductTitle());
                                            mProduct.setSku(repProduct.getPartNumber());
                                            // Booleans are stored as strings on MarvinProduct, and
                                            // the out-of-stock flag is negated into in-stock.
                                            mProduct.setBopis(String.valueOf(repProduct.isPickUpToday()));
                                            mProduct.setInStock(String.valueOf(!repProduct.isOutOfStock()));

                                            CustReview custRev = new CustReview();
                                            custRev.setRating(repProduct.getRating());
                                            custRev.setCount(repProduct.getNumberOfReviews());

                                            mProduct.setCustReview(custRev);
                                            List<String> images = new ArrayList<String>();
                                            images.add(repProduct.getProductImage());
                                            mProduct.setImages(images);

                                            Price repPrice = new Price();
                                            repPrice.setFinalPrice(repProduct.getFinalPrice());
                                            repPrice.setListPrice(repProduct.getListPrice());
                                            repPrice.setPrice(repProduct.getPrice());
                                            repPrice.setUom(repProduct.getUnitOfMeasure());
                                            repPrice.setTotalRebate(repProduct.getTotalRebate());

                                            mProduct.setPrice(repPrice);

                                            if (!AppUtils.parseBoolean(mProduct.getRetailOnly(), false)) {
                                                fragment.recommendedProducts.add(mProduct);
                                            }
                                        }
                                    }

                                    //Save the recommendedProducts data in DailyDeals class for further use.
                                    DailyDeals.setDealProducts(fragment.recommendedProducts);

                                    fragment.showRecommendedProducts(fragment.recommendedProducts);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // A failed fetch is only logged; the recommended card keeps the
                                // hidden state set above.
                                Crittercism.logHandledException(retrofitError);
                            }
                        });
                    }
                } else {
                    fragment.emptyCartGuestLayout.setVisibility(View.VISIBLE);
                    fragment.emptyCartRegisteredLayout.setVisibility(View.GONE);
                }
            }

            DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();

            if (itemCount > 0) {

                // Reach free shipping threshold.
                if (!TextUtils.isEmpty(cart.getBaseShippingThreshold()) && AppUtils.parseFloat(
                        cart.getBaseShippingThreshold()) > 0) {

                    // With a base threshold, the cart's own amount to reach is shown. Example: an
                    // amount of "12.01" is formatted into free_shipping_message in the
                    // free-shipping color, with checkout enabled.
                    if (AppUtils.parseFloat(cart.getAmountToReachToGetFreeShipping()) > 0f) {

                        fragment.freeShippingMessage.setVisibility(View.VISIBLE);
                        fragment.freeShippingMessage.setText(Html.fromHtml(String.format(
                                res.getString(R.string.free_shipping_message), currencyFormat.format(
                                        AppUtils.parseFloat(cart.getAmountToReachToGetFreeShipping())))));
                        fragment.freeShippingMessage.setTextColor(fragment.freeShippingColor);
                        fragment.checkoutButton.setEnabled(true);
                        fragment.checkoutChangeMethodLayout.setEnabled(true);

                    } else {
                        // Amount to reach add shippings AND add-on items exist

                        if (AppUtils.parseFloat(cart.getAmountToReachToCheckoutAddOnItems()) > 0.0
                                && AppUtils.parseBoolean(cart.getIsAddOnSKU(),
                                false)) {
                            // Once free shipping is reached, a positive add-on amount with an
                            // add-on sku still shows the to-ship message, but here checkout stays
                            // enabled and the text keeps the free-shipping color.
                            fragment.freeShippingMessage.setVisibility(View.VISIBLE);
                            fragment.freeShippingMessage.setText(Html.fromHtml(String.format(res.getString(
                                            R.string.free_shipping_message_to_ship),

                                    currencyFormat.format(AppUtils.parseFloat(cart.getAmountToReachToCheckoutAddOnItems())))));
                            fragment.freeShippingMessage.setTextColor(fragment.freeShippingColor);
                            fragment.checkoutButton.setEnabled(true);
                            fragment.checkoutChangeMethodLayout.setEnabled(true);

                        } else {
                            fragment.freeShippingMessage.setVisibility(View.GONE); // hides the free
                            // shipping message
                        }
                    }
                }
                else {
                    // If cart has not reached the free shipping threshold using base shipping
                    // threshold
                    if (AppUtils.parseFloat(cart.getAmountToReachToGetFreeShipping()) > 0f) {
                        // Without a base threshold, the message uses the configured threshold
                        // minus the subtotal. Example: a threshold of 49.99 and a subtotal of 30
                        // show 19.99.
                        fragment.freeShippingMessage.setVisibility(View.VISIBLE);
                        fragment.freeShippingMessage.setText(
                                Html.fromHtml(String.format(res.getString(R.string.free_shipping_message),
                                        currencyFormat.format(freeShippingThreshold - subTotalValue))));
                        fragment.freeShippingMessage.setTextColor(fragment.freeShippingColor);
                        fragment.checkoutButton.setEnabled(true);
                        fragment.checkoutChangeMethodLayout.setEnabled(true);

                    } else {
                        // Amount to reach add shippings AND add-on items exist
                        if (AppUtils.parseFloat(cart.getAmountToReachToCheckoutAddOnItems()) > 0.0
                                && AppUtils.parseBoolean(cart.getIsAddOnSKU(),
                                false)) {
                            fragment.freeShippingMessage.setVisibility(View.VISIBLE);
                            fragment.freeShippingMessage.setText(Html.fromHtml(String.format(res.getString(
                                            R.string.free_shipping_message_to_ship),

                                    currencyFormat.format(AppUtils.parseFloat(cart.getAmountToReachToCheckoutAddOnItems())))));
                            // In this branch an add-on shortfall turns the text blue and disables
                            // both the checkout button and the change-method row.
                            fragment.freeShippingMessage.setTextColor(fragment.blueColor);
                            fragment.checkoutButton.setEnabled(false);
                            fragment.checkoutChangeMethodLayout.setEnabled(false);

                        } else {
                            fragment.freeShippingMessage.setVisibility(View.GONE); // hides the free
                            // shipping message
                        }
                    }
                }
            } else {
                fragment.freeShippingMessage.setVisibility(View.GONE); // hides the free shipping
                // message
            }

            // Runs after the shipping branches, so a positive handling cost replaces any
            // free-shipping text with the oversized message in blue and forces it visible.
            // Example: 25.5 shows the heavyweight label and value and puts the formatted 25.5 in
            // that message.
            if (totalHandlingCost > 0.0f) {
                String tempStr = Float.toString(totalHandlingCost);
                fragment.heavyweightShipping.setText(CheckoutFragment.formatCurrency(tempStr, currencyFormat));
                fragment.heavyweightShipping.setTextColor(fragment.defaultTextColor);
                fragment.heavyweightShippingLabel.setVisibility(View.VISIBLE);
                fragment.heavyweightShipping.setVisibility(View.VISIBLE);
                String oszMessage = String.format(res.getString(R.string.oversized_shipping_msg),
                        currencyFormat.format(totalHandlingCost));

                fragment.freeShippingMessage.setVisibility(View.VISIBLE);

                fragment.freeShippingMessage.setText(oszMessage);
                fragment.freeShippingMessage.setTextColor(fragment.blueColor);
            } else {
                fragment.heavyweightShippingLabel.setVisibility(View.GONE);
                fragment.heavyweightShipping.setVisibility(View.GONE);
            }

            // The "Free" string also goes through formatCurrency, and only that exact value picks
            // the free-shipping color.
            fragment.shippingCost.setText(CheckoutFragment.formatCurrency(shippingValue, currencyFormat));
            fragment.shippingCost.setTextColor(
                    "Free".equals(shippingValue) ? fragment.freeShippingColor
                            : fragment.defaultTextColor);

            fragment.subtotal.setText(currencyFormat.format(subTotalValue));
            fragment.preTaxSubtotal.setText(currencyFormat.format(preTax));

            // An empty cart hides the coupons, shipping and checkout areas, leaving the empty-cart
            // layout chosen above.
            if (itemCount == 0) {
                fragment.couponsRewardsLayout.setVisibility(View.GONE);
                fragment.cartShippingLayout.setVisibility(View.GONE);
                fragment.cartActionLayout.setVisibility(View.GONE);
            } else {
                fragment.couponsRewardsLayout.setVisibility(View.VISIBLE);
                fragment.cartShippingLayout.setVisibility(View.VISIBLE);
                fragment.cartActionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A new horizontal adapter is built on each call with this fragment as its listener, replacing
     * any earlier one, and the card is made visible.
     */
    final void showRecommendedProducts(final List<MarvinProduct> recProducts) {
        RecommendedAdapter gridAdapter = new RecommendedAdapter(this.activity, recProducts, this);

        LinearLayoutManager mlayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recommendedRecyclerView.setLayoutManager(mlayoutManager);
        recommendedRecyclerView.setHasFixedSize(true);

        recommendedRecyclerView.setAdapter(gridAdapter);

        recommendedCardLayout.setVisibility(View.VISIBLE);
    }

	// Visa Checkout button handler
	@Override
	public void onClick() {
	    
		// Visa path: it applies the same negative-subtotal guard, dismisses the dialog if one
		// exists and saves "visa" only when the switch was on. Gift readiness is false only when a
		// gift item exists and none is selected. Visa checkout starts with the pre-tax total
		// string and needs a cart; only the basic checkout event is logged here.
		if (CartManager.hasNegativeSubtotal()) {
			activity.showAlertDialog(R.string.negative_subtotal_title,
					R.string.negative_subtotal_message);
		} else {
            Crittercism.leaveBreadcrumb("CartFragment:onClick(): VISA checkout");
            if (paymentDialog != null) {
                paymentDialog.dismiss();
            }

            // set the pending payment type to be Visa
            if (pendingPaymentChange) {
                activity.setPaymentType("visa");
            }

            boolean isGiftReady = true;
            if (CartManager.hasGiftItem() && !CartManager.isGiftSelected()) {
                isGiftReady = false;
            }
            if (CartManager.getCart() != null) {
                activity.startVisaCheckout(CartManager.getCart().getPreTaxTotal(), isGiftReady);
                AnalyticsTracker.getInstance().logCheckout(CartManager.getCart().getProduct());
            }
        }
    }
}
