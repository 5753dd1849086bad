/*
 * Name-value String pair from Description.getSpecification(), with no logic.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Specification {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }


}
