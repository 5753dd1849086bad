/*
 * Keeps the cart in static state and reads totals and coupons from it. cartDetails is the latest
 * cart returned by the API, appliedCouponCodes records the codes the user added successfully, and
 * scheduledDate is the chosen delivery day. applyCoupon sends a coupon for the cart's first item
 * and, on success, replaces cartDetails and records the code. The coupon queries then read the
 * first item's promo list and split it into two fixed special codes and the rest.
 */
package app.staples.mobile.cfa.sku.cart;

import android.text.TextUtils;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartDetails;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCouponRequestBody;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsItems;
import com.talterel.mobile.common.access.nephos.model.arscart.PromoCouponInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class handles business logic related to managing the contents of the Cart.
 */
public final class CartManager {

    /**
     * Null until a cart is loaded; until then the getters return 0 or an empty string.
     */
    public static ArsCartDetails cartDetails;

    /**
     * Grows by one on every successful applyCoupon and is never cleared here, so a code applied
     * twice appears twice.
     */
    public static List<String> appliedCouponCodes = new ArrayList<>();

    public static Date scheduledDate = null;


    /**
     * Returns the cart's order total, or 0 when no cart is loaded.
     */
    public static float getSubTotal() {
        return cartDetails == null ? 0 : cartDetails.getOrderTotal();
    }

    /**
     * Returns the cart's order subtotal, or 0 when no cart is loaded.
     */
    public static float getPreTaxTotal() {
        return cartDetails == null ? 0 : cartDetails.getOrderSubTotal();
    }

    public static String getShippingCharge() {
        // Text of the float fee, such as "5.0"; empty when no cart is loaded.
        return cartDetails == null ? "" : String.valueOf(cartDetails.getBaseShippingFee());
    }

    public static String getTax() {
        return cartDetails == null ? "" : String.valueOf(cartDetails.getTax());
    }

    public static Date getDate() {
        return scheduledDate;
    }

    /**
     * Apply the given coupon code via the API. Call back with a non-null error message
     * if the coupon was not successfully applied.
     */
    public static void applyCoupon(final String couponCode, final MainActivity activity, final CouponCallback callback) {

        // A null or empty code does nothing and never calls the callback. Otherwise cartDetails
        // must already hold at least one item, since only the first item's id is sent, with
        // quantity "1".
        if (!TextUtils.isEmpty(couponCode)) {
            List<String> itemIds = new ArrayList<>();
            itemIds.add(cartDetails.getItems().get(0).getItemId());
            final List<String> couponCodes = new ArrayList<>();
            couponCodes.add(couponCode);
            List<ArsItems> arsItems = new ArrayList<>();
            ArsItems arsItem = new ArsItems();
            arsItem.setItemId(cartDetails.getItems().get(0).getItemId());
            arsItem.setQuantity("1");
            arsItems.add(arsItem);
            final ArsCouponRequestBody arsCouponRequestBody = new ArsCouponRequestBody("StaplesDotCom", "en-US", Access.getInstance().getZipCode(),
                    "WEB", "US", 5051, "25", itemIds, "2", "5", "USD", "ADDCOUPON", "orders@store.example", true, couponCodes, arsItems,
                    null, null);

            NephosApi nephosApi = Access.getInstance().getNephosApi();
            // The indicator is shown before the call and hidden first thing in both outcomes.
            activity.showProgressIndicator();
            nephosApi.addARSCoupon(arsCouponRequestBody,
                    new Callback<ArsCartDetails>() {

                        @Override
                        public void success(ArsCartDetails arsCartDetails, Response response) {
                            activity.hideProgressIndicator();
                            // The response replaces the whole cached cart, so totals and coupon
                            // lists read afterwards reflect the coupon.
                            cartDetails = arsCartDetails;
                            appliedCouponCodes.add(couponCode);

                            if (callback != null) {
                                callback.onCouponResult(null);
                            }

                            AnalyticsTracker.getInstance();
                            AnalyticsTracker.logAddCouponCode(couponCode);
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            activity.hideProgressIndicator();
                            // With a null callback a failure only hides the indicator; the logging
                            // and analytics also run only when a callback exists.
                            if (callback != null) {
                                com.crittercism.app.Crittercism.logHandledException(retrofitError);
                                // If the API message contains the duplicate-coupon text, that
                                // message is passed on as it is; any other failure gets the
                                // generic not-redeemed text.
                                if (ApiError.getErrorMessage(retrofitError).contains(activity.getResources().getString(R.string.duplicate_coupon))) {
                                    callback.onCouponResult(ApiError.getErrorMessage(retrofitError));
                                } else {
                                    callback.onCouponResult(activity.getResources().getString(R.string.coupon_not_redeemed));
                                }
                                AnalyticsTracker.getInstance();
                                AnalyticsTracker.logTransactionEvent(activity.getResources().getString(R.string.invalid_coupon));
                            }
                        }
                    });
        }
    }

    /**
     * Check if the given coupon is one of the two special promo coupons
     *
     * @param promoCouponInfo the coupon to check
     * @return true if the coupon has one of the special codes
     */
    public static boolean isSpecialCoupon(final PromoCouponInfo promoCouponInfo) {
        // Null-safe, and matches only these two exact code strings.
        return hasCode(promoCouponInfo, "52797") || hasCode(promoCouponInfo, "52798");
    }

    private static boolean hasCode(PromoCouponInfo promoCouponInfo, final String code) {
        // A null coupon, or a null code on it, gives false rather than throwing.
        return promoCouponInfo != null && code.equals(promoCouponInfo.getCode());
    }

    public static PromoCouponInfo getFirstPromoCoupon() {
        return findPromoCoupon("52797");
    }

    public static PromoCouponInfo getSecondPromoCoupon() {
        return findPromoCoupon("52798");
    }

    /**
     * Looks only at the first item's promo list and returns the first coupon with the code. It
     * returns null when there is no cart, no items, no list or no match.
     */
    private static PromoCouponInfo findPromoCoupon(String targetCode) {
        if (cartDetails != null && cartDetails.getItems() != null && cartDetails.getItems().size() > 0) {
            List<PromoCouponInfo> promoCouponInfo = cartDetails.getItems().get(0).getPromoCouponInfo();
            if (promoCouponInfo != null && promoCouponInfo.size() > 0) {
                for (PromoCouponInfo coupon : promoCouponInfo) {
                    if (hasCode(coupon, targetCode)) {
                        return coupon;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Get the coupons of the cart whose codes were applied by the user.
     *
     * @return A list of coupons that are applied to this order
     */
    public static List<PromoCouponInfo> getAppliedPromoCoupons() {
        // Never null: missing cart data gives an empty list. A coupon is kept when its code
        // appears in appliedCouponCodes, so special codes count only once the user has applied
        // them.
        List<PromoCouponInfo> availablePromoCoupons = new ArrayList<PromoCouponInfo>();
        if (cartDetails != null && cartDetails.getItems() != null && cartDetails.getItems().size() > 0) {
            List<PromoCouponInfo> promoCouponInfo = cartDetails.getItems().get(0).getPromoCouponInfo();
            if (promoCouponInfo != null) {
                for (PromoCouponInfo coupon : promoCouponInfo) {
                    if (appliedCouponCodes.contains(coupon.getCode())) {
                        availablePromoCoupons.add(coupon);
                    }
                }
            }
        }

        return availablePromoCoupons;
    }

    /**
     * Calculate the total discount for the cart, skipping the special coupons, and add the
     * discounts of the coupons applied by the user.
     *
     * @param arsCartDetails the cart details
     * @return the total discount of all coupons (except the special coupons) and any coupons
     * applied by the user
     */
    public static float getTotalDiscount(final ArsCartDetails arsCartDetails) {
        // Example: non-special coupons worth 5 and 2, special "52797" worth 3 applied by the user,
        // and "52798" worth 4 not applied give 5 + 2 + 3 = 10.
        float totalDiscount = 0;

        // first pass ignores the discount of the special coupons
        if (arsCartDetails != null && arsCartDetails.getItems() != null && arsCartDetails.getItems().size() > 0) {
            List<PromoCouponInfo> promoCouponInfo = arsCartDetails.getItems().get(0).getPromoCouponInfo();
            if (promoCouponInfo != null && promoCouponInfo.size() > 0) {
                for (PromoCouponInfo coupon : promoCouponInfo) {
                    if (!isSpecialCoupon(coupon)) {
                        totalDiscount += coupon.getDiscountAmount().getValue();
                    }
                }
            }
        }

        // This pass reads the static cartDetails through getAppliedPromoCoupons, not the
        // arsCartDetails argument, so the special part comes from the cached cart even when
        // another cart is passed in.
        for (PromoCouponInfo coupon : getAppliedPromoCoupons()) {
            if (isSpecialCoupon(coupon)) {
                totalDiscount += coupon.getDiscountAmount().getValue();
            }
        }

        return totalDiscount;
    }
}
