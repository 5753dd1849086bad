/*
 * Describes one store in a pick-up-in-store result: address parts, phone, distance and delivery
 * text as strings, stock counts as ints, and a yourStore flag, all read through getters.
 */
package com.talterel.mobile.common.access.nephos.model.pickupinstore;

public class Store {

    private String storeNumber;
    private String city;
    private String deliveryType;
    public int getThresholdqty() {
        return thresholdqty;
    }
    private String addressLine;
    /**
     * Distance is text, not a number, so ordering by it needs parsing first; compared as strings,
     * "10" sorts before "9".
     */
    private String distance;
    private int thresholdqty;
    /**
     * These counts are primitive ints, so an absent value reads as 0 and cannot be told apart from
     * a real 0.
     */
    private int availableqty;
    private String phoneNumber;
    private String zipCode;
    private boolean yourStore;
    private String state;
    private String deliveryMessage;

    public String getAddressLine() {
        return addressLine;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getCity() {
        return city;
    }

    public int getAvailableqty() {
        return availableqty;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public boolean isYourStore() {
        return yourStore;
    }

    public String getState() {
        return state;
    }

    public String getDeliveryMessage() {
        return deliveryMessage;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
