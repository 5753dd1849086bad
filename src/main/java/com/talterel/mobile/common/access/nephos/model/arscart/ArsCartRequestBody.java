/*
 * A request payload for the cart call, built in one constructor call with no getters or setters
 * afterward. Its fields are assigned exactly as passed: lists are kept by reference and null
 * values stay null.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class ArsCartRequestBody {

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
    private String rewardsNumber;
    private String email;
    private boolean isRegistered;
    private List<String> coupons;
    private List<ArsItems> arsItems;


    /**
     * The argument order matches the field order, and the strings are stored unchecked.
     * isRegistered and assetStoreId are primitives, so they cannot be absent.
     */
    public ArsCartRequestBody(String tenantId, String locale,
                              String zipCode, String channelId, String siteId, int assetStoreId,
                              String defaultZoneId, String frequency, String currency, String action,
                              String rewardsNumber, String email, boolean isRegistered, List<String> coupons,
                              List<ArsItems> arsItems) {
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
        this.rewardsNumber = rewardsNumber;
        this.email = email;
        this.isRegistered = isRegistered;
        this.coupons = coupons;
        this.arsItems = arsItems;
    }
}
