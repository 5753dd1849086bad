package com.crittercism.core;

import org.json.JSONArray;

/**
 * A breadcrumb left by the app, or an activity resumed or stopped while the app stays in the
 * foreground, with its text or the activity's class name.
 */
public final class EventBus extends Event {

    private final EventKind kind;
    private final String text;

    public EventBus(EventKind kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final String getCategory() {
        return (kind == EventKind.BREADCRUMB ? EventCategory.BREADCRUMB : EventCategory.ACTIVITY).getId();
    }

    @Override
    public final JSONArray getJsonArray() {
        return new JSONArray().put(time).put(getCategory()).put(kind.name()).put(text);
    }
}
