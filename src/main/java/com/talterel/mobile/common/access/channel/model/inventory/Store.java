/*
 * Holds one store's location, contact details, distance and stock list as plain mutable fields.
 * Every value except the inventory list is a String.
 */
package com.talterel.mobile.common.access.channel.model.inventory;

import java.util.List;

public class Store {
    private String postalCode;
    private String storeNumber;
    private String city;
    private String state;
    private String address;
    /**
     * Distance is kept as text, so sorting or comparing stores by it needs parsing first. As
     * strings, "10.5" sorts before "9.2".
     */
    private String distance;
    private String phoneNumber;
    private List<Inventory> inventory;
    /**
     * Unlike the other fields, storeHours has a getter but no setter.
     */
    private String storeHours;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up through getInventory.
     */
    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }

    public String getStoreHours() {
        return storeHours;
    }
}
