/*
 * Key/value entry within a Holding, optionally scoped by userType and refined by a list of
 * Particular key/value pairs; particulars is null when absent.
 */
package com.talterel.mobile.configurator.model;

import java.util.List;

public class Descriptor {

    private String key;
    private List<Particular> particulars;
    private String userType;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public List<Particular> getParticulars() {
        return particulars;
    }

    public String getUserType() {
        return userType;
    }
}
