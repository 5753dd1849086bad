/*
 * Breadcrumb categories; each one's lowercase id is written into every event's JSON array.
 */
package com.crittercism.core;

public enum EventCategory {
    BREADCRUMB("breadcrumb"), STATE("state"), NETWORK("network"), ACTIVITY("activity"),
    REASONED("reasoned");

    private final String id;

    EventCategory(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
