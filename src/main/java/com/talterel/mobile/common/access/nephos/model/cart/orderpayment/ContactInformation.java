/*
 * Order payment contact with an email, a BillingAddress and a ShippingAddress, all read through
 * getters and null when absent.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class ContactInformation {
    private String email;
    private BillingAddress billingAddress;
    private ShippingAddress shippingAddress;

    public String getEmail() {
        return email;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }
}
