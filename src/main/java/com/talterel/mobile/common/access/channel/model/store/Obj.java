/*
 * Store details for one result: its location, features, opening hours, address and store number.
 */
package com.talterel.mobile.common.access.channel.model.store;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Obj {

    /**
     * A list of Double rather than named fields, so callers read the coordinates by position. A
     * missing key leaves the list null.
     */
    private List<Double> loc;
    /**
     * The annotation repeats the field name, so binding would be the same without it.
     */
    @JsonProperty("storeFeatures")
    private List<StoreFeature> storeFeatures;
    /**
     * No annotation, so this binds from the key "storeHours", with one entry per day.
     */
    private List<StoreHours> storeHours;
    @JsonProperty("store_address")
    private StoreAddress storeAddress;
    @JsonProperty("store_number")
    private String storeNumber;

    public List<Double> getLoc() {
        return loc;
    }

    public List<StoreFeature> getStoreFeatures() {
        return storeFeatures;
    }

    public List<StoreHours> getStoreHours() {
        return storeHours;
    }

    public StoreAddress getStoreAddress() {
        return storeAddress;
    }

    public String getStoreNumber() {
        return storeNumber;
    }
}
