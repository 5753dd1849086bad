/*
 * One coupon applied to a SKU line: its code and its value, with the value kept as text.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

@SuppressWarnings("unused")
public class CouponProration {
    private String couponCode;
    private String couponValue;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponValue() {
        return couponValue;
    }

}
