/*
 * Billing address for a cart, built empty or copied from a delivery address. A member Address
 * becomes a ShippingAddress first, and its eight name, street, city, state, zip and phone fields
 * are then copied here. Country and phones are set only through their setters. getCompleteAddress
 * formats through ShippingAddress.join.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import java.util.List;

public class BillingAddress {
    private String country;
    private List<Phone> phones;
    private String billingFirstName;
    private String billingLastName;
    private String billingPhone;
    private String billingAddress1;
    private String billingAddress2;
    private String billingCity;
    private String billingState;
    private String billingZipCode;

    public BillingAddress() {
    }

    /**
     * A null address leaves every field null rather than failing. Company name and email are not
     * carried over, so a ShippingAddress to BillingAddress round trip keeps only these eight
     * fields.
     */
    public BillingAddress(ShippingAddress address) {
        if (address != null) {
            billingFirstName = address.getDeliveryFirstName();
            billingLastName = address.getDeliveryLastName();
            billingAddress1 = address.getDeliveryAddress1();
            billingAddress2 = address.getDeliveryAddress2();
            billingCity = address.getDeliveryCity();
            billingState = address.getDeliveryState();
            billingZipCode = address.getDeliveryZipCode();
            billingPhone = address.getDeliveryPhone();
        }
    }

    public BillingAddress(com.talterel.mobile.common.access.channel.model.member.Address address) {
        // A null member Address still works: the ShippingAddress built from it is all null, so
        // every billing field stays null.
        this(new ShippingAddress(address));
    }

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

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public String getBillingAddress2() {
        return billingAddress2;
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
     * The address as lines: name, street, city with state and zip, phone. Empty parts are left out.
     */
    public String getCompleteAddress(BillingAddress address) {
        // Reads the fields of the argument, not of this object, and unlike the shipping version
        // adds the phone as a last line; see ShippingAddress.join for how null parts drop out.
        return ShippingAddress.join(address.billingFirstName + " " + address.billingLastName,
                address.billingAddress1, address.billingAddress2, address.billingCity + ", " + address.billingState + " " + address.billingZipCode, address.billingPhone);
    }
}
