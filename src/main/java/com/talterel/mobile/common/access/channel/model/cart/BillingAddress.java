package com.talterel.mobile.common.access.channel.model.cart;

import java.util.List;

public class BillingAddress {
    private String country;
    private List<Phone> phones;
    private String billingFirstName;
    private String billingLastName;
    private String billingPhone;
    private String billingCity;
    private String billingState;
    private String billingZipCode;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public String getBillingFirstName() {
        return billingFirstName;
    }

    public String getBillingLastName() {
        return billingLastName;
    }

    public String getBillingPhone() {
        return billingPhone;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    public String getBillingZipCode() {
        return billingZipCode;
    }

    /**
     * The address as lines: name, city with state and zip, phone. Empty parts are left out.
     */
    public String getCompleteAddress(BillingAddress address) {
        return ShippingAddress.join(address.billingFirstName + " " + address.billingLastName,
                address.billingCity + ", " + address.billingState + " " + address.billingZipCode, address.billingPhone);
    }
}
