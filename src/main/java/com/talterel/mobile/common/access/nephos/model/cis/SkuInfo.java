/*
 * Pairs a SKU string with an int day count for swapping, as listed by Membership.getSkuInfo.
 */
package com.talterel.mobile.common.access.nephos.model.cis;

public class SkuInfo {
    private String sku;
    private int daysToSwap;

    public String getSku() {
        return sku;
    }

    public int getDaysToSwap() {
        return daysToSwap;
    }
}
