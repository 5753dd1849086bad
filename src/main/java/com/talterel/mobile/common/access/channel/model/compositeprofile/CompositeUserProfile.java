/*
 * Groups a user's order tracking (open and closed shipments) with the products the user orders
 * often.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

@SuppressWarnings("unused")
public class CompositeUserProfile {
    private OrderTracking orderTracking;
    private FrequentProducts frequentProducts;

    public FrequentProducts getFrequentProducts() {
        return frequentProducts;
    }

    public OrderTracking getOrderTracking() {
        return orderTracking;
    }
}
