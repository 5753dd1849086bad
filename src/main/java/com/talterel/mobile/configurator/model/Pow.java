/*
 * Holds the single URL string for AppContext's pow entry.
 */
package com.talterel.mobile.configurator.model;

public class Pow {

    private String url;

    public String getUrl() {
        return url;
    }
}
