/*
 * One tax charge on a shipment line: its number, category, name and amount.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class Taxdetail {
    private String chargeNo;
    private String chargeCategory;
    private String chargeName;
    /**
     * A Double wrapper, unlike the float amounts elsewhere, so it can be null, and unboxing a null
     * throws NullPointerException.
     */
    private Double chargeAmount;

    public String getChargeNo() {
        return chargeNo;
    }

    public String getChargeCategory() {
        return chargeCategory;
    }

    public String getChargeName() {
        return chargeName;
    }

    public Double getChargeAmount() {
        return chargeAmount;
    }

}
