/*
 * One saved user address with names, two address lines, phones, country, email, city, state, zip
 * code, legacy id, type, nickname and a last-create value. It extends BaseResponse, so it can also
 * carry error fields. The no-argument constructor leaves every field at its default. The
 * eight-argument constructor fills names, lines, city, state and zip, and wraps the single phone
 * in a new list. id and lastCreateDate are primitives, so they read as 0 when unset.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import com.talterel.mobile.common.access.nephos.model.BaseResponse;

import java.util.List;

public class UserAddress extends BaseResponse {
    private String firstName;
    private String lastName;
    private String address2;
    private List<Phone> phones;
    /**
     * An int here, while arscart Content keeps its id as a long.
     */
    private int id;
    private String country;
    private Email email;
    private String address1;
    private String city;
    private String state;
    private String zipCode;
    private String legacyId;
    private String type;
    private String nickName;
    private long lastCreateDate;

    public UserAddress() {
    }

    /**
     * A new address with the one phone given.
     */
    public UserAddress(String firstName, String lastName, String address1, String address2, String city,
                       String phone, String state, String zipCode) {
        // Leaves country, email, legacyId, type, nickName, id and lastCreateDate at their
        // defaults.
        this.firstName = firstName;
        this.lastName = lastName;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        // A fresh list per instance holds the one phone. A null phone still gives a one-element
        // list whose Phone has a null number.
        this.phones = new java.util.ArrayList<>();
        this.phones.add(new Phone(phone));
        this.state = state;
        this.zipCode = zipCode;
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

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    /**
     * Replaces the whole list reference, so passing null also drops the phone the constructor
     * added.
     */
    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public int getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Email getEmail() {
        return email;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public String getAddress1() {
        return address1;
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

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getType() {
        return type;
    }

    public long getLastCreateDate() {
        return lastCreateDate;
    }

    public void setLastCreateDate(long lastCreateDate) {
        this.lastCreateDate = lastCreateDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
