/*
 * Holds one filter name, exposed read-only; no shown code ever sets it.
 */
package com.talterel.mobile.common.access.bloomreach.model;

public class Filter {

    private String name;

    public String getName() {
        return this.name;
    }
}
