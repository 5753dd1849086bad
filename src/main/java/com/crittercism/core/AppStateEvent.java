package com.crittercism.core;

import org.json.JSONArray;

/**
 * The app came to the foreground or went to the background.
 */
public final class AppStateEvent extends Event {

    private final AppState state;

    public AppStateEvent(AppState state) {
        this.state = state;
    }

    @Override
    public final String getCategory() {
        return EventCategory.STATE.getId();
    }

    @Override
    public final JSONArray getJsonArray() {
        return new JSONArray().put(time).put(getCategory()).put(state.name());
    }
}
