/*
 * Breadcrumb entry for a connectivity change, serialized as a JSON array of time, category id and
 * type name.
 */
package com.crittercism.core;

import org.json.JSONArray;

/**
 * The device was found connected or disconnected.
 */
public final class ConnectionEvent extends Event {

    private final ConnectionType type;

    public ConnectionEvent(ConnectionType type) {
        this.type = type;
    }

    @Override
    public final String getCategory() {
        return EventCategory.NETWORK.getId();
    }

    @Override
    public final JSONArray getJsonArray() {
        // Order is fixed: for example [time, "network", "CONNECTED"], the id coming from
        // EventCategory.NETWORK.
        return new JSONArray().put(time).put(getCategory()).put(type.name());
    }
}
