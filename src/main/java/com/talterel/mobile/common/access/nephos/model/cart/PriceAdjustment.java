/*
 * Describes one adjustment to a price: its type, message text, a nested Adjustment and a list of
 * Coupons, which is null until supplied.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class PriceAdjustment {
    private String adjustmentType;
    private String adjustmentMessageDescription;
    private Adjustment adjustment;
    private List<Coupons> coupons=null;

    public String getAdjustmentType() {
        return adjustmentType;
    }
    public String getAdjustmentMessageDescription() {
        return adjustmentMessageDescription;
    }
    public  Adjustment getAdjustment() {
        return adjustment;
    }

    public List<Coupons> getCoupons() {
        return coupons;
    }
}
