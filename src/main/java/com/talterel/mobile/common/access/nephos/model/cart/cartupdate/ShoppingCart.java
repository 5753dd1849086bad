/*
 * Holds the whole cart from a cart update: cart and order ids, order-level flags, zip code
 * settings, nested objects for ship-to-store, location, captcha, analytics, shipping notice and
 * page refs, and lists of rewards, coupons, messages, merge entries and order math lines. Fields
 * are public, and each one except messages also has a getter that returns the field itself, so a
 * value set through the field is what the getter returns. List fields start null, not empty, so
 * callers must null-check before iterating, and fields typed Object need a type check before
 * casting.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

import java.util.List;

public class ShoppingCart {

    /**
     * Null until assigned; getRewards returns this same list, so changes made through the getter
     * change the cart's list.
     */
    public List<Object> rewards = null;

    public String cartId;

    public boolean applyAllRewardsEligible;

    public boolean hasCertona;

    public boolean hasNBEcoFee;

    public boolean isInlineCouponEnabled;

    public boolean buyNowEligible;

    public List<Object> coupons = null;

    public String orderLevelDeliveryType;

    public boolean isRewardsEnabled;

    public String orderId;

    public PageRefs pageRefs;

    public boolean hasSaveForLaterItems;

    public boolean hasRedirect;

    public ShipToStoreInfo shipToStoreInfo;

    public AdAgility adAgility;

    public boolean isZipCodeEditable;

    public boolean isCheckoutEnabled;

    public CaptchaInfo captchaInfo;

    public Object staplesMoreInfo;

    public boolean reCaptcha;

    /**
     * A plain int, so it reads 0 both for an empty cart and when the value was never set.
     */
    public int itemCountIncludingQty;

    public boolean isTaxCallSucces;

    public Object rewardsPlusEnroll;

    public boolean couponAdded;

    public boolean displayStaplesMore;

    public Object scResponse;

    public Object deliveryConstraintsInfo;

    public ShippingMessage shippingMessage;

    public boolean saveForLaterEligible;

    public Analytics analytics;

    public boolean displayZipcode;

    public Object redirectUrl;

    /**
     * Kept as a String, so a code starting with 0 keeps that zero, which an int would drop.
     */
    public String zipCode;

    public String registerType;

    public Object rewardsNumber;

    public boolean serviceSuccessInd;

    public boolean isAjaxTaxLookUpEnabled;

    /**
     * A list of loosely typed entries, separate from the boolean in the MergeCart class; nothing
     * here links the two.
     */
    public List<Object> mergeCart = null;

    /**
     * The one field without a getter, so it can only be read by field access.
     */
    public List<Object> messages = null;

    /**
     * Each entry is one OrderMathStory line with a name and value string; the list stays null
     * until set.
     */
    public List<OrderMathStory> orderMathStory = null;

    /**
     * Returns the nested object itself, or null when none was set; the same holds for the other
     * object getters below.
     */
    public CaptchaInfo getCaptchaInfo() {
        return captchaInfo;
    }

    public AdAgility getAdAgility() {
        return adAgility;
    }

    public PageRefs getPageRefs() {
        return pageRefs;
    }

    public boolean isBuyNowEligible() {
        return buyNowEligible;
    }

    public Object getRewardsNumber() {
        return rewardsNumber;
    }


    public boolean isInlineCouponEnabled() {
        return isInlineCouponEnabled;
    }

    public List<Object> getRewards() {
        return rewards;
    }

    public boolean isRewardsEnabled() {
        return isRewardsEnabled;
    }

    public String getCartId() {
        return cartId;
    }

    public ShipToStoreInfo getShipToStoreInfo() {
        return shipToStoreInfo;
    }

    public List<UpdatedItem> getUpdatedItems() {
        return null;
    }

    public Object getStaplesMoreInfo() {
        return staplesMoreInfo;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public boolean isDisplayStaplesMore() {
        return displayStaplesMore;
    }

    public String getOrderLevelDeliveryType() {
        return orderLevelDeliveryType;
    }

    public boolean isHasCertona() {
        return hasCertona;
    }

    public boolean isHasSaveForLaterItems() {
        return hasSaveForLaterItems;
    }

    public boolean isReCaptcha() {
        return reCaptcha;
    }

    public boolean isHasNBEcoFee() {
        return hasNBEcoFee;
    }

    public boolean isApplyAllRewardsEligible() {
        return applyAllRewardsEligible;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<Object> getCoupons() {
        return coupons;
    }

    public boolean isCheckoutEnabled() {
        return isCheckoutEnabled;
    }

    public boolean isHasRedirect() {
        return hasRedirect;
    }

    public boolean isSaveForLaterEligible() {
        return saveForLaterEligible;
    }

    public Object getRewardsPlusEnroll() {
        return rewardsPlusEnroll;
    }

    public boolean isAjaxTaxLookUpEnabled() {
        return isAjaxTaxLookUpEnabled;
    }

    public boolean isTaxCallSucces() {
        return isTaxCallSucces;
    }

    public boolean isZipCodeEditable() {
        return isZipCodeEditable;
    }

    /**
     * Returns the stored count as is; nothing here sums the item quantities.
     */
    public int getItemCountIncludingQty() {
        return itemCountIncludingQty;
    }

    public boolean isDisplayZipcode() {
        return displayZipcode;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Returns Object, so callers must check the runtime type before casting; getScResponse and
     * getRedirectUrl below behave the same way.
     */
    public Object getDeliveryConstraintsInfo() {
        return deliveryConstraintsInfo;
    }

    public Object getScResponse() {
        return scResponse;
    }

    public boolean isServiceSuccessInd() {
        return serviceSuccessInd;
    }

    public Object getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Returns the list reference itself, null when unset.
     */
    public List<Object> getMergeCart() {
        return mergeCart;
    }

    public ShippingMessage getShippingMessage() {
        return shippingMessage;
    }

    public boolean isCouponAdded() {
        return couponAdded;
    }

    public String getRegisterType() {
        return registerType;
    }

    /**
     * Returns the same list the field holds, so edits made through it change the cart.
     */
    public List<OrderMathStory> getOrderMathStory() {
        return orderMathStory;
    }
}
