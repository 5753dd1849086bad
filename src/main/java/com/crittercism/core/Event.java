package com.crittercism.core;

/**
 * An entry of the breadcrumb trail sent with each handled exception.
 */
public abstract class Event implements JsonArraySource {

    /** When the event happened, in milliseconds since the epoch. */
    public final long time = System.currentTimeMillis();

    public abstract String getCategory();
}
