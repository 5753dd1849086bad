/*
 * Pickup-in-store message carrying only a type string, read through one getter.
 */
package com.talterel.mobile.common.access.nephos.model.pickupinstore;

public class Message {
    private String type;

    public String getType() {
        return type;
    }
}
