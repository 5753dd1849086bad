package com.crittercism.core;

/**
 * The settings of the app load: its guard, and how its batch is read (null keeps the batch's
 * own).
 */
public final class AppLoader {

    public final Guard guard;
    public JsonFileFactory factory;

    public AppLoader(Guard guard) {
        this.guard = guard;
    }
}
