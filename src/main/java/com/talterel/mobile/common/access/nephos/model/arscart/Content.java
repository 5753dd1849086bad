/*
 * Saved address entry of the kind Addresses lists, with phones, first and last name, nickname,
 * first address line, city, state, zip code, country, type, legacy id and a last-create value.
 * Every field has a plain getter and setter that store and return the value as given, with no
 * checks. id and lastCreateDate are long and read as 0 until set; the others read as null.
 * setPhones keeps the caller's list reference, so later changes to that list show through
 * getPhones.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class Content {
    private List<Phones> phones;
    /**
     * Kept as a long here, while UserAddress keeps its id as an int.
     */
    private long id;
    private String address1;
    private String legacyId;
    private String type;
    private String city;
    private String country;
    private String firstName;
    private long lastCreateDate;
    private String lastName;
    private String nickName;
    private String state;
    private String zipCode;

    /**
     * Returns the stored list itself, or null when no phones were set.
     */
    public List<Phones> getPhones() {
        return phones;
    }

    public void setPhones(List<Phones> phones) {
        this.phones = phones;
    }

    public long getId() {
        return id;
    }

    public String getAddress1() {
        return address1;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getLastCreateDate() {
        return lastCreateDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLastCreateDate(long lastCreateDate) {
        this.lastCreateDate = lastCreateDate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
