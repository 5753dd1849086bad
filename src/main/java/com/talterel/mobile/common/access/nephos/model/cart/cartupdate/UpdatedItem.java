/*
 * Describes one item line after a cart update: order and cart item ids, a nested ItemInfo with
 * product details, a nested DeliveryInfo, price and coupon strings, and flags for offers, fees,
 * back order, pre-order and subscriptions. Lists start null and several fields are typed Object,
 * so readers must null-check and type-check them.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

import java.util.List;

public class UpdatedItem {

    public boolean hasCoupon;

    /**
     * Prices and amounts in this class are strings, so totals need parsing first.
     */
    public String finalPrice;

    public List<Object> coupons = null;

    public String couponDesc;

    public String couponDiscount;

    public boolean hasPerfectShipping;

    /**
     * Null when not set; ItemInfo holds the name, part numbers and per-unit prices.
     */
    public ItemInfo itemInfo;

    public boolean isRewardsPlusEnrollSku;

    public Object parentOrderItemId;

    public boolean includeWarranty;

    public String oversizeShippingAmt;

    public String imageUrl;

    public String subscriptionUrl;

    public boolean hasoverSizeItem;

    public boolean hasBestOffer;

    public boolean isBopisEligible;

    public String cartItemId;

    public boolean hasRunaDiscount;

    public String backOrderDate;

    public boolean hasError;

    public boolean hasAssociateDiscount;

    public Object supplements;

    public DeliveryInfo deliveryInfo;

    public boolean backOrderFlag;

    public String shippingType;

    public boolean hasFreeItem;

    public String preOrderDate;

    /**
     * An int, so an unset value reads as 0.
     */
    public int shipmentId;

    public String tenantType;

    public boolean subscription;

    public List<Object> messages = null;

    public String orderItemId;

    public Object warranties;

    public boolean isItempreOrder;

    public boolean hasAddonItem;

    public boolean hasEcoFee;

    public Object ecoFee;

    public boolean hasFreeGiftCard;

    public boolean isSoftwareDownload;

    public String addonItemQualifyAmt;

    public boolean hasRebate;
}
