/*
 * One adjustment on a PriceInfo, listed under PriceInfo.getPriceAdjustment(); it pairs a type and
 * message with a Rebate, a list of Coupons and an Adjustment amount, any of which may be null.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class PriceAdjustment {


    public Rebate getRebate() {
        return rebate;
    }

    public List<Coupons> getCoupons() {
        return coupons;
    }

    public String getAdjustmentType() {
        return adjustmentType;
    }

    public String getAdjustmentMessageDescription() {
        return adjustmentMessageDescription;
    }

    public Adjustment getAdjustment() {
        return adjustment;
    }

    private Rebate rebate;
    private List<Coupons> coupons;
    private String adjustmentType;
    private String adjustmentMessageDescription;
    private Adjustment adjustment;

}
