package com.talterel.mobile.common.access.easyopen.model.member;

import java.io.Serializable;

/**
 * Serializable; couponValue is text, so callers must parse it before any arithmetic.
 */
public class CouponProration implements Serializable {

    private String couponCode;
    private String couponValue;

    /**
     *
     * @return
     *     The couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     *
     * @return
     *     The couponValue
     */
    public String getCouponValue() {
        return couponValue;
    }

}
