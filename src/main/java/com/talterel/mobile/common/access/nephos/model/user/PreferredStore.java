/*
 * Describes a store by number, address, features text and a list of WorkingHour entries.
 */
package com.talterel.mobile.common.access.nephos.model.user;

import java.util.List;

public class PreferredStore {

    private String preferredStoreNumber;
    private Address address;
    private String features;
    private List<WorkingHour> workingHours = null;

    public String getPreferredStoreNumber() {
        return preferredStoreNumber;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Returns the String field typed as Object, so callers must cast to use it as text.
     */
    public Object getFeatures() {
        return features;
    }

    public List<WorkingHour> getWorkingHours() {
        return workingHours;
    }
}
