/*
 * Wraps one VendorPayment, stored by reference at construction, as the only member of a request.
 */
package com.talterel.mobile.common.access.nephos.model.checkout.vendorpayment;

public class VendorPaymentRequest {
    private VendorPayment vendorPayment;

    public VendorPaymentRequest(VendorPayment vendorPayment) {
        this.vendorPayment =vendorPayment;
    }
}
