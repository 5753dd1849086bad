/*
 * Turns two different source shapes into one flat member address, so callers use the same getters
 * whichever source filled it. The payment-address constructor builds first and last name from one
 * person name. The nephos constructor also keeps its source object in a transient field, so after
 * Java serialization getNephosAddress returns null while the copied strings remain. Neither
 * constructor fills companyName, and it has no setter.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.nephos.model.user.UserAddress;

import java.io.Serializable;

/**
 * A member's saved address. It can be built from a payment address or, for nephos users, from a
 * nephos user address, which it then keeps.
 */
public class Address implements Serializable {
    private String addressId;
    private String firstName;
    private String lastName;
    private String companyName;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    private String phone1;
    /**
     * Marked transient, so Java serialization skips this field and a deserialized copy holds null
     * here.
     */
    private transient UserAddress nephosAddress;

    /**
     * Leaves every field null, for callers that fill the address through the setters.
     */
    public Address() {
    }

    /**
     * The person name is split at its first space into first and last name.
     */
    public Address(com.talterel.mobile.common.access.channel.model.processpayment.Address address) {
        // A null source leaves every field null instead of throwing.
        if (address != null) {
            addressId = address.getAddressId();
            String name = address.getPersonName();
            if (name != null) {
                // Splits at the first space only. "Ann Marie Lee" gives first "Ann" and last
                // "Marie Lee". "Cher" has no space and gives first "Cher" and last null. " Ann"
                // gives first "" and last "Ann".
                int space = name.indexOf(' ');
                firstName = space < 0 ? name : name.substring(0, space);
                lastName = space < 0 ? null : name.substring(space + 1);
            }
            address1 = address.getLine1();
            address2 = address.getLine2();
            city = address.getCity();
            state = address.getStateProvinceCode();
            zipCode = address.getPostalCode();
            phone1 = address.getPhone();
        }
    }

    /**
     * Only the first phone is used.
     */
    public Address(UserAddress address) {
        // The reference is stored before the null check, so a null source is kept as null.
        nephosAddress = address;
        if (address != null) {
            addressId = String.valueOf(address.getId());
            firstName = address.getFirstName();
            lastName = address.getLastName();
            address1 = address.getAddress1();
            address2 = address.getAddress2();
            city = address.getCity();
            state = address.getState();
            zipCode = address.getZipCode();
            // Checks the list for null, for emptiness and for a null first element before reading.
            // In any of these cases phone1 stays null, and entries after index 0 are never read.
            if (address.getPhones() != null && !address.getPhones().isEmpty() && address.getPhones().get(0) != null)
                phone1 = address.getPhones().get(0).getNumber();
        }
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public UserAddress getNephosAddress() {
        return nephosAddress;
    }
}
