/*
 * Carries a vendor call id that is read through a getter only and stays null unless filled from
 * outside.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class VendorPaymentContext {

    private String callId;

    public VendorPaymentContext() {
    }

    public String getCallId() {
        return callId;
    }

}
