/*
 * Holds the coupon strings passed to its constructor, keeping that same list rather than a copy;
 * the class has no getters or setters.
 */
package com.talterel.mobile.common.access.nephos.model.cart.coupon;

import java.util.ArrayList;

public class AddCoupon {
    private ArrayList<String> coupons;

    public AddCoupon(ArrayList<String> coupons) {
        this.coupons =coupons;
    }
}
