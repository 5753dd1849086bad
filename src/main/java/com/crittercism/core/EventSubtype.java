/*
 * A single subtype whose string id is returned by getId.
 */
package com.crittercism.core;

public enum EventSubtype {
    REASONED("reasoned");

    private final String id;

    EventSubtype(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
