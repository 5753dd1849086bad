/*
 * The fields of an address update: name, two address lines, phone, city, state, zip and address
 * id, all as strings set one by one. Its names differ from the member Address model (addressLine1
 * rather than address1, phoneNumber rather than phone1), so copying between the two needs an
 * explicit mapping for each field. No value is checked.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class UpdateAddress {
    private String firstName;
    private String lastName;
    private String addressLine2;
    private String phoneNumber;
    private String addressLine1;
    private String city;
    private String state;
    private String zipCode;
    private String addressId;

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

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * addressId has a setter but no getter, so other classes can write it but can't read it back
     * through this class.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
