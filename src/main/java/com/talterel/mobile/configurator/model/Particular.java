/*
 * Plain key/value string pair listed under a Descriptor's particulars.
 */
package com.talterel.mobile.configurator.model;

public class Particular {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
