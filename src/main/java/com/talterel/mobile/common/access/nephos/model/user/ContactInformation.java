/*
 * Wraps a single BillingAddress, set through a setter, with no getter.
 */
package com.talterel.mobile.common.access.nephos.model.user;

public class ContactInformation {
    private BillingAddress billingAddress;

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }
}
