/*
 * A request payload for coupon operations, filled once by its constructor. It carries the cart
 * fields plus part numbers, a quantity held as text, and billing and shipping addresses, which
 * share the BillingAddress type.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class ArsCouponRequestBody {

    private String tenantId;
    private String locale;
    private String zipCode;
    private String channelId;
    private String siteId;
    private int assetStoreId;
    private String defaultZoneId;
    private String frequency;
    private String currency;
    private String action;
    private String email;
    private boolean isRegistered;
    private List<String> coupons;
    private List<ArsItems> arsItems;
    private List<String> partNumber;
    private String quantity;
    private BillingAddress billingAddress;
    private BillingAddress shippingAddress;

    /**
     * The parameter order differs from the field order: partNumber comes right after
     * defaultZoneId, and quantity comes after frequency, so positional callers must follow this
     * signature rather than the field list. Both address arguments have the same type, so swapping
     * them still compiles.
     */
    public ArsCouponRequestBody(String tenantId, String locale,
                              String zipCode, String channelId, String siteId, int assetStoreId,
                              String defaultZoneId, List<String> partNumber, String frequency, String quantity,
                                String currency, String action, String email, boolean isRegistered, List<String> coupons,
                              List<ArsItems> arsItems, BillingAddress billingAddress, BillingAddress shippingAddress) {
        this.tenantId = tenantId;
        this.locale = locale;
        this.zipCode = zipCode;
        this.channelId = channelId;
        this.siteId = siteId;
        this.assetStoreId = assetStoreId;
        this.defaultZoneId = defaultZoneId;
        this.frequency = frequency;
        this.currency = currency;
        this.action = action;
        this.email = email;
        this.isRegistered = isRegistered;
        this.coupons = coupons;
        this.arsItems = arsItems;
        this.partNumber = partNumber;
        this.quantity = quantity;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
    }
}
