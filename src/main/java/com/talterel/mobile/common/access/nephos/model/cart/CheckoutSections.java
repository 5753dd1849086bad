/*
 * Status strings for four checkout sections: address, pickup person, different shipping and
 * payment. Each is free text and null when absent; Cart can swap the whole object through its
 * setter.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class CheckoutSections {
    private String addressSectionStatus;
    private String pickupPersonSectionStatus;
    private String diffShipSectionStatus;
    private String paymentSectionStatus;

    public String getAddressSectionStatus() {
        return addressSectionStatus;
    }

    public String getPickupPersonSectionStatus() {
        return pickupPersonSectionStatus;
    }

    public String getDiffShipSectionStatus() {
        return diffShipSectionStatus;
    }

    public String getPaymentSectionStatus() {
        return paymentSectionStatus;
    }
}
