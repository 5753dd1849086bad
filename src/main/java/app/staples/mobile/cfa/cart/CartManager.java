/*
 * Keeps one static Cart shared by the whole app, plus the coupon codes the user applied, and sends
 * the requests that change the cart through Retrofit callbacks. Queries such as counts, the pickup
 * and shipping split, totals and coupons read that cart and answer as for an empty cart when there
 * is none. Each change request that succeeds goes on to refreshCart, which replaces the cart from
 * viewCart and, when Access reports isNephos, merges checkout data through loadNephosTotals before
 * the AddToCartListener gets null. Most failures go through report, which logs them and passes on
 * the server's message or "Cart_Failed".
 */
package app.staples.mobile.cfa.cart;

import android.app.Activity;
import android.text.TextUtils;

import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.CartContents;
import com.talterel.mobile.common.access.channel.model.cart.CartUpdate;
import com.talterel.mobile.common.access.channel.model.cart.Coupon;
import com.talterel.mobile.common.access.channel.model.cart.DeleteFromCart;
import com.talterel.mobile.common.access.channel.model.cart.OrderItem;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.cart.TypedJsonString;
import com.talterel.mobile.common.access.nephos.model.BaseResponse;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.coupon.AddCoupon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds the shopping cart shared app-wide and runs the requests that change it. Every change
 * reloads the cart before its listener is told, with null on success or the error text.
 */
public final class CartManager {

    /** Codes of the two associate rewards, kept apart from the other coupons of the cart. */
    private static final String APPLIED_REWARD_CODE = "52797";
    private static final String OPTIONAL_REWARD_CODE = "52798";

    /**
     * Null before the first load, after clearCart, or when viewCart returned no cart. Only
     * refreshCart's success replaces it, so between a change request and its reload every getter
     * still answers from the old cart.
     */
    private static Cart cart;

    /** Codes applied through applyCoupon, in order, until the cart is cleared. */
    public static List<String> appliedCouponCodes = new ArrayList<String>();
    /** The promo codes of this order, reported with the purchase. */
    public static List<String> promoCodes = new ArrayList<String>();

    // ------------------------------------------------------------------ the cart

    public static Cart getCart() {
        return cart;
    }

    /**
     * getCurrentCart, getNephosCart and getNephosCheckout return the same object as getCart; no
     * separate checkout copy is held.
     */
    public static Cart getCurrentCart() {
        return cart;
    }

    public static Cart getNephosCart() {
        return cart;
    }

    public static Cart getNephosCheckout() {
        return cart;
    }

    public static void clearCart() {
        // Only the local state is reset, with no request to the server; both code lists are
        // emptied too, so getFutureCoupons and isPromoApplied start over.
        cart = null;
        appliedCouponCodes.clear();
        promoCodes.clear();
    }

    /** The cart's products, or an empty list. */
    public static List<Product> getCartProducts() {
        if (cart == null || cart.getProduct() == null) {
            return new ArrayList<Product>();
        }
        // A new list on each call, so callers may add or remove entries without touching the cart,
        // while the Product objects themselves are shared.
        return new ArrayList<Product>(cart.getProduct());
    }

    public static Product getCartItem(String sku) {
        for (Product product : getCartProducts()) {
            // A null sku never matches. The match ignores case, and the first line wins when one
            // sku sits on two lines, say one shipped and one picked up.
            if (sku != null && sku.equalsIgnoreCase(product.getSku())) {
                return product;
            }
        }
        return null;
    }

    /**
     * findCartItem, findItemBySku and getCartItemBySku are plain aliases of getCartItem.
     */
    public static Product findCartItem(String sku) {
        return getCartItem(sku);
    }

    public static Product findItemBySku(String sku) {
        return getCartItem(sku);
    }

    public static Product getCartItemBySku(String sku) {
        return getCartItem(sku);
    }

    /** The number of units in the cart, 0 without a cart. */
    public static int getCartCount() {
        int count = 0;
        for (Product product : getCartProducts()) {
            // Sums units, not lines: lines with quantities "2" and "3" give 5.
            count += AppUtils.parseInt(product.getQuantity());
        }
        return count;
    }

    /**
     * The four count methods below all answer getCartCount.
     */
    public static int getCartItemCount() {
        return getCartCount();
    }

    public static int getCartQuantity() {
        return getCartCount();
    }

    public static int getCartTotalItems() {
        return getCartCount();
    }

    public static int getTotalItemCount() {
        return getCartCount();
    }

    private static boolean isPickup(Product product) {
        // A line counts as pickup only when its selected delivery mode equals ProviderType.ISP's
        // string; a line without shipping information counts as shipped.
        return product.getShippingInformation() != null
                && ProviderType.ISP.toString().equals(product.getShippingInformation().getDeliveryModeSelected());
    }

    /** The products picked up in a store. */
    public static List<Product> getPickupProducts() {
        List<Product> pickup = new ArrayList<Product>();
        for (Product product : getCartProducts()) {
            if (isPickup(product)) {
                pickup.add(product);
            }
        }
        return pickup;
    }

    public static boolean hasPickupItems() {
        return getPickupProducts().size() > 0;
    }

    public static boolean hasShippingItems() {
        // True when at least one line is not pickup: three lines with one pickup give 1 < 3, while
        // an empty cart gives 0 < 0, which is false.
        return getPickupProducts().size() < getCartProducts().size();
    }

    public static boolean hasShipToHomeItems() {
        return hasShippingItems();
    }

    /** A store pickup needs the pickup person row. */
    public static boolean hasGiftItem() {
        return hasPickupItems();
    }

    /**
     * isGiftSelected, isShippingEnabled and isAddressRequired all answer hasShippingItems, so a
     * pickup-only cart asks for no shipping address.
     */
    public static boolean isGiftSelected() {
        return hasShippingItems();
    }

    /** A shipping address is needed only for the shipped items. */
    public static boolean isShippingEnabled() {
        return hasShippingItems();
    }

    public static boolean isAddressRequired() {
        return hasShippingItems();
    }

    /** A billing address and a payment are needed for any item. */
    public static boolean isBillingEnabled() {
        return getCartProducts().size() > 0;
    }

    public static boolean isPaymentRequired() {
        return isBillingEnabled();
    }

    // ------------------------------------------------------------------ totals

    public static Float getSubTotal() {
        // Totals are parsed from the cart's strings with AppUtils.parseFloat and are 0 without a
        // cart.
        return cart == null ? 0f : AppUtils.parseFloat(cart.getSubTotal());
    }

    public static Float getPreTaxTotal() {
        return cart == null ? 0f : AppUtils.parseFloat(cart.getPreTaxTotal());
    }

    public static String getShippingCharge() {
        // Unlike the totals, the charge is passed on unparsed, and it is empty rather than null
        // without a cart.
        return cart == null ? "" : cart.getShippingCharge();
    }

    /** The delivery estimate in business days, e.g. "3" or "3 - 5", or null. */
    public static String getDeliveryDays() {
        return cart == null ? null : cart.getDelivery();
    }

    /**
     * Both tests here are false without a cart, so a missing cart reports neither a negative
     * subtotal nor free shipping.
     */
    public static boolean hasNegativeSubtotal() {
        return cart != null && AppUtils.parseFloat(cart.getSubTotal()) < 0;
    }

    public static boolean isFreeShipping() {
        return cart != null && AppUtils.parseFloat(cart.getShippingCharge()) == 0;
    }

    /**
     * hasFreeNephosShipping answers the same test as isFreeShipping.
     */
    public static boolean hasFreeNephosShipping() {
        return isFreeShipping();
    }

    // ------------------------------------------------------------------ coupons

    private static List<Coupon> getCartCoupons() {
        // Returns the cart's own coupon list when there is one, not a copy, so the callers in this
        // class only read it.
        return cart == null || cart.getCoupon() == null ? new ArrayList<Coupon>() : cart.getCoupon();
    }

    private static Coupon findCoupon(String code) {
        for (Coupon coupon : getCartCoupons()) {
            // Codes match without case, and coupons with no code are skipped.
            if (coupon.getCode() != null && coupon.getCode().equalsIgnoreCase(code)) {
                return coupon;
            }
        }
        return null;
    }

    public static boolean isCouponInCart(String code) {
        return findCoupon(code) != null;
    }

    public static boolean isRewardCodeApplied(String code) {
        return isCouponInCart(code);
    }

    public static boolean isPromoApplied() {
        // Answers from the local promoCodes list, not from the cart: a code the cart later drops
        // still counts here until deleteCoupon or clearCart removes it.
        return promoCodes.size() > 0;
    }

    public static boolean isCouponApplied() {
        // Counts any coupon the cart holds, including the two rewards.
        return getCartCoupons().size() > 0;
    }

    /** The sum of the coupons' adjustments, negative when they take money off. */
    public static float getCouponTotal() {
        float total = 0f;
        // Example: adjusted amounts "-5.00" and "-2.50" sum to -7.5.
        for (Coupon coupon : getCartCoupons()) {
            total += AppUtils.parseFloat(coupon.getAdjustedAmount());
        }
        return total;
    }

    public static Coupon getAppliedReward() {
        return findCoupon(APPLIED_REWARD_CODE);
    }

    public static Coupon getOptionalReward() {
        return findCoupon(OPTIONAL_REWARD_CODE);
    }

    /**
     * Null is never a reward. The codes are compared with case here, unlike in findCoupon.
     */
    public static boolean isRewardCoupon(Coupon coupon) {
        return coupon != null && (APPLIED_REWARD_CODE.equals(coupon.getCode()) || OPTIONAL_REWARD_CODE.equals(coupon.getCode()));
    }

    /** Codes applied by the user that the cart does not hold yet: they apply once it qualifies. */
    public static List<Coupon> getFutureCoupons() {
        List<Coupon> future = new ArrayList<Coupon>();
        // Example: with applied codes A and B and only A in the cart, one Coupon carrying just the
        // code B is returned; nothing else on it is set.
        for (String code : appliedCouponCodes) {
            if (!isCouponInCart(code)) {
                Coupon coupon = new Coupon();
                coupon.setCode(code);
                future.add(coupon);
            }
        }
        return future;
    }

    /** Applies an online or promo code; the code is remembered once the cart takes it. */
    public static void applyCoupon(final String code, Activity activity, final AddToCartListener listener) {
        addCoupon(code, activity, new AddToCartListener() {
            @Override
            public void onAddToCartResult(String errorMsg) {
                // addCoupon tells its listener only after the reload, so the cart already shows
                // the code here. A code is remembered on success only and only once, so applying
                // it again adds no duplicate to either list.
                if (errorMsg == null && !appliedCouponCodes.contains(code)) {
                    appliedCouponCodes.add(code);
                    promoCodes.add(code);
                }
                // The caller's listener may be null; the code is still recorded above.
                if (listener != null) {
                    listener.onAddToCartResult(errorMsg);
                }
            }
        });
    }

    /** Adds a coupon or reward code to the cart. */
    public static void addCoupon(String code, Activity activity, final AddToCartListener listener) {
        // The coupon request takes a list of codes, so the one code is wrapped in it.
        ArrayList<String> codes = new ArrayList<String>();
        codes.add(code);
        Access.getInstance().getNephosApi().addCouponToCart(getCartId(), new AddCoupon(codes), new Callback<CartList>() {
            @Override
            public void success(CartList cartList, Response response) {
                refreshCart(listener);
            }

            @Override
            public void failure(RetrofitError error) {
                // A refused code's body is the server's reason, not a cart list
                String reason = null;
                try {
                    // The body is read as BaseResponse only when the failure carries an HTTP
                    // response. If that parse throws, the exception is logged and the failure
                    // counts as having no reason.
                    BaseResponse body = error.getResponse() == null ? null : (BaseResponse) error.getBodyAs(BaseResponse.class);
                    reason = body == null ? null : ApiError.getApiSuccessError(body);
                } catch (RuntimeException e) {
                    Crittercism.logHandledException(e);
                }
                // A server reason goes straight to the listener, since it already says why the
                // code was refused. With no reason, or with no listener, report logs the error and
                // builds the usual message.
                if (reason != null && listener != null) {
                    Crittercism.logHandledException(error);
                    listener.onAddToCartResult(reason);
                } else {
                    report(error, listener);
                }
            }
        });
    }

    public static void deleteCoupon(final String code, final AddToCartListener listener) {
        // Both lists forget the code before the request is sent, whatever its outcome.
        appliedCouponCodes.remove(code);
        promoCodes.remove(code);
        Access.getInstance().getNephosApi().deleteCouponFromCart(getCartId(), code,
                new Callback<com.talterel.mobile.common.access.nephos.model.cart.Cart>() {
            @Override
            public void success(com.talterel.mobile.common.access.nephos.model.cart.Cart nephosCart, Response response) {
                refreshCart(listener);
            }

            @Override
            public void failure(RetrofitError error) {
                report(error, listener);
            }
        });
    }

    // ------------------------------------------------------------------ requests

    private static String getCartId() {
        // Without a loaded cart or an order id, the requests address the cart as "current".
        return cart == null || cart.getOrderId() == null ? "current" : cart.getOrderId();
    }

    /** Reloads the cart, then tells the listener. */
    public static void refreshCart(final AddToCartListener listener) {
        // Reloads through the channel API with no filters, and the result replaces the cart
        // whatever it held before.
        Access.getInstance().getChannelApi(true).viewCart(null, null, null, new Callback<CartContents>() {
            @Override
            public void success(CartContents contents, Response response) {
                // The first cart of the answer is kept; an empty or missing list leaves the cart
                // null, which the getters read as empty.
                cart = contents != null && contents.getCart() != null && contents.getCart().size() > 0
                        ? contents.getCart().get(0) : null;
                // Checkout data is merged only into a loaded cart while isNephos holds. Otherwise
                // the listener is told now, so it hears exactly once either way.
                if (cart != null && Access.getInstance().isNephos()) {
                    loadNephosTotals(listener);
                } else if (listener != null) {
                    listener.onAddToCartResult(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                report(error, listener);
            }
        });
    }

    /** Nephos checkout reads its tax, handling fee, store addresses and sections from the cart. */
    private static void loadNephosTotals(final AddToCartListener listener) {
        Access.getInstance().getNephosApi().getCart(new Callback<CartList>() {
            @Override
            public void success(CartList cartList, Response response) {
                // The merge writes into whatever cart is current when this answer arrives. If
                // there is none, or the list is empty, nothing is merged, but the listener still
                // gets null.
                if (cart != null && cartList != null && cartList.getCartList() != null && cartList.getCartList().size() > 0) {
                    com.talterel.mobile.common.access.nephos.model.cart.Cart nephosCart = cartList.getCartList().get(0);
                    if (nephosCart.getCartSummary() != null) {
                        cart.setNephosTax(nephosCart.getCartSummary().getEstimatedTax());
                        cart.setNephosTotalHandlingCost(nephosCart.getCartSummary().getHandlFee());
                    }
                    cart.setAddresses(nephosCart.getAddresses());
                    cart.setCheckoutSections(nephosCart.getCheckoutSections());
                }
                if (listener != null) {
                    listener.onAddToCartResult(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // By now the cart has already been replaced by viewCart's answer, so the listener
                // gets an error even though only the merge was skipped.
                report(error, listener);
            }
        });
    }

    private static void report(RetrofitError error, AddToCartListener listener) {
        // Every failure is logged. A null or empty message from ApiError.getErrorMessage becomes
        // "Cart_Failed", so listeners never get null on failure.
        Crittercism.logHandledException(error);
        if (listener != null) {
            String message = ApiError.getErrorMessage(error);
            listener.onAddToCartResult(TextUtils.isEmpty(message) ? "Cart_Failed" : message);
        }
    }

    /**
     * Builds one order item. Empty or null fields are left out and the quantity is always sent as
     * a string, so line(null, "123", 2, "", "") gives {"partNumber":"123","quantity":"2"}.
     */
    private static JSONObject line(String orderItemId, String sku, int quantity, String storeNumber, String deliveryMode) {
        JSONObject line = new JSONObject();
        try {
            if (!TextUtils.isEmpty(orderItemId)) {
                line.put("orderItemId", orderItemId);
            }
            if (!TextUtils.isEmpty(sku)) {
                line.put("partNumber", sku);
            }
            line.put("quantity", String.valueOf(quantity));
            if (!TextUtils.isEmpty(storeNumber)) {
                line.put("physicalStoreId", storeNumber);
            }
            if (!TextUtils.isEmpty(deliveryMode)) {
                line.put("deliveryMode", deliveryMode);
            }
        } catch (JSONException e) {
            // A failed put is logged, and the line goes out with the fields that were set before
            // it.
            Crittercism.logHandledException(e);
        }
        return line;
    }

    /** Sends the lines to the cart; refresh reloads the cart before the listener is told. */
    private static void send(List<JSONObject> lines, boolean add, final boolean refresh, final AddToCartListener listener) {
        JSONObject body = new JSONObject();
        try {
            // The body wraps all lines in one "orderItem" array, so a multi-sku add is a single
            // request.
            body.put("orderItem", new JSONArray(lines));
        } catch (JSONException e) {
            Crittercism.logHandledException(e);
        }
        Callback<CartUpdate> callback = new Callback<CartUpdate>() {
            @Override
            public void success(CartUpdate update, Response response) {
                // Without refresh the listener hears of success at once, and the local cart keeps
                // its old contents until some later reload.
                if (refresh) {
                    refreshCart(listener);
                } else if (listener != null) {
                    listener.onAddToCartResult(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                report(error, listener);
            }
        };
        // New lines go to addToCart and existing ones to updateCart; both share the callback
        // above.
        if (add) {
            Access.getInstance().getChannelApi(true).addToCart(new TypedJsonString(body.toString()), callback);
        } else {
            Access.getInstance().getChannelApi(true).updateCart(new TypedJsonString(body.toString()), callback);
        }
    }

    public static void addToCart(String sku, int quantity, AddToCartListener listener, boolean refresh) {
        // No store, and the ProviderType.STA delivery mode.
        addToCart(sku, quantity, "", ProviderType.STA.toString(), listener, refresh);
    }

    /**
     * addItemToCart is an alias of the overload above.
     */
    public static void addItemToCart(String sku, int quantity, AddToCartListener listener, boolean refresh) {
        addToCart(sku, quantity, listener, refresh);
    }

    /** Adds a SKU, picked up in the given store when the delivery mode is ISP. */
    public static void addToCart(String sku, int quantity, String storeNumber, String deliveryMode, AddToCartListener listener, boolean refresh) {
        List<JSONObject> lines = new ArrayList<JSONObject>();
        lines.add(line(null, sku, quantity, storeNumber, deliveryMode));
        send(lines, true, refresh, listener);
    }

    /** Adds each SKU of the list. */
    public static void addToCart(List<String> skus, int quantity, AddToCartListener listener, boolean refresh) {
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (String sku : skus) {
            // Every sku gets the same quantity and no store or delivery mode.
            lines.add(line(null, sku, quantity, "", ""));
        }
        send(lines, true, refresh, listener);
    }

    /** Adds the items of an order again. */
    public static void addToCart(List<OrderItem> items, AddToCartListener listener, boolean refresh) {
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (OrderItem item : items) {
            // Each item's quantity arrives as a string and is parsed before it is sent.
            lines.add(line(null, item.getPartNumber(), AppUtils.parseInt(item.getQuantity()), "", ""));
        }
        send(lines, true, refresh, listener);
    }

    /** Moves a line, or a SKU not yet in the cart, to the given store or delivery mode. */
    public static void addToCart(String orderItemId, String itemId, String sku, int quantity, String storeNumber, String deliveryMode, AddToCartListener listener) {
        // An empty orderItemId means the sku is not yet a line, so it is added with a reload;
        // otherwise the existing line is updated.
        if (TextUtils.isEmpty(orderItemId)) {
            addToCart(sku, quantity, storeNumber, deliveryMode, listener, true);
        } else {
            updateItem(orderItemId, itemId, sku, quantity, storeNumber, deliveryMode, listener);
        }
    }

    /** Sets a line's quantity, store and delivery mode. */
    public static void updateItem(String orderItemId, String itemId, String sku, int quantity, String storeNumber, String deliveryMode, AddToCartListener listener) {
        List<JSONObject> lines = new ArrayList<JSONObject>();
        lines.add(line(orderItemId, sku, quantity, storeNumber, deliveryMode));
        // Updates always reload the cart before the listener is told.
        send(lines, false, true, listener);
    }

    /**
     * updateItemDeliveryMode is an alias of updateItem.
     */
    public static void updateItemDeliveryMode(String orderItemId, String itemId, String sku, int quantity, String storeNumber, String deliveryMode, AddToCartListener listener) {
        updateItem(orderItemId, itemId, sku, quantity, storeNumber, deliveryMode, listener);
    }

    /** Sets a line and hands the server's answer, or null on failure, to the callback. */
    public static void updateCartItem(String orderItemId, String itemId, String sku, int quantity, String storeNumber, String deliveryMode, final CartController.CartApiCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // The same body that send builds, for a single line.
            body.put("orderItem", new JSONArray().put(line(orderItemId, sku, quantity, storeNumber, deliveryMode)));
        } catch (JSONException e) {
            Crittercism.logHandledException(e);
        }
        Access.getInstance().getChannelApi(true).updateCart(new TypedJsonString(body.toString()), new Callback<CartUpdate>() {
            @Override
            public void success(final CartUpdate update, Response response) {
                // The callback gets the update only after the reload, and gets it even when the
                // reload failed, because the reload's error text is dropped.
                refreshCart(new AddToCartListener() {
                    @Override
                    public void onAddToCartResult(String errorMsg) {
                        callback.onCartItemResponse(update);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the callback gets null, with no message.
                Crittercism.logHandledException(error);
                callback.onCartItemResponse(null);
            }
        });
    }

    public static void deleteItem(String orderItemId, final AddToCartListener listener) {
        // The line is deleted by its order item id, and success reloads the cart before the
        // listener is told.
        Access.getInstance().getChannelApi(true).deleteFromCart(orderItemId, new Callback<DeleteFromCart>() {
            @Override
            public void success(DeleteFromCart deleteFromCart, Response response) {
                refreshCart(listener);
            }

            @Override
            public void failure(RetrofitError error) {
                report(error, listener);
            }
        });
    }
}
