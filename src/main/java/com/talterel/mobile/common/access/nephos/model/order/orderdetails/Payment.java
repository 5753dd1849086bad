/*
 * One payment applied to an order: the method type, a display number and an amount.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

public class Payment {

    private String paymentMethodType;
    /**
     * An int, defaulting to 0 when unset.
     */
    private int amount;
    private String displayNo;

    public int getAmount() {
        return amount;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getDisplayNo() {
        return displayNo;
    }


}
