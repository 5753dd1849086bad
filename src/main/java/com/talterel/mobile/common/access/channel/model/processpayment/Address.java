/*
 * Holds a payment address as plain string fields and can build one from either a billing or a
 * shipping address of the cart model. Both converting constructors copy the city, first line,
 * person name, postal code and state. Neither constructor sets the address id or second line, so
 * only the setters fill those. A null source leaves every field null. Instances are Serializable,
 * so they can be written with Java serialization.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

import android.text.TextUtils;

import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.BillingAddress;
import com.talterel.mobile.common.access.nephos.model.cart.orderpayment.ShippingAddress;

import java.io.Serializable;

public class Address implements Serializable {

    private String addressId;
    private String city;
    private String line1;
    private String line2;
    private String personName;
    private String phone;
    private String postalCode;
    private String stateProvinceCode;

    public Address() {
    }

    /**
     * Copies a billing address. The phone comes only from the first entry of its phone list.
     */
    public Address(BillingAddress billingAddress) {
        if (billingAddress != null) {
            city = billingAddress.getCity();
            line1 = billingAddress.getAddress1();
            // Joins the first and last name with one space. For example, Ann and Lee give "Ann
            // Lee".
            personName = billingAddress.getFirstName() + " " + billingAddress.getLastName();
            // Phone stays null unless the list exists, has at least one entry, and that entry's
            // number is neither null nor empty. Later entries are never looked at.
            if ((billingAddress.getPhones() != null) && (billingAddress.getPhones().size() > 0)
                    && !TextUtils.isEmpty(billingAddress.getPhones().get(0).number)) {
                phone = billingAddress.getPhones().get(0).number;
            }
            postalCode = billingAddress.getZipCode();
            stateProvinceCode = billingAddress.getState();
        }
    }

    /**
     * Copies a shipping address. Here the phone comes from a single mobile phone value rather than
     * a list.
     */
    public Address(ShippingAddress shippingAddress) {
        if (shippingAddress != null) {
            city = shippingAddress.getCity();
            line1 = shippingAddress.getAddress1();
            personName = shippingAddress.getFirstName() + " " + shippingAddress.getLastName();
            // Unlike the billing constructor, the mobile phone is copied as is, so a null or empty
            // value passes straight through.
            phone = shippingAddress.getMobilePhone1();
            postalCode = shippingAddress.getZipCode();
            stateProvinceCode = shippingAddress.getState();
        }
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStateProvinceCode() {
        return stateProvinceCode;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStateProvinceCode(String stateProvinceCode) {
        this.stateProvinceCode = stateProvinceCode;
    }
}
