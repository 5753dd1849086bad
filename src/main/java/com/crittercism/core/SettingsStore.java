/*
 * Reads and writes single values in the context's private shared preferences files, each call
 * naming the file and the key; a missing key reads as 0, null or false.
 */
package com.crittercism.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's settings, kept in the app's shared preferences.
 */
public final class SettingsStore {

    public final OptOutManager optOutManager = new OptOutManager();

    private final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    /**
     * False when built with a null context; every other method would then throw a
     * NullPointerException, so callers check this first.
     */
    public final boolean isReady() {
        return context != null;
    }

    private SharedPreferences prefs(String storeName) {
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public final int getInt(String storeName, String key) {
        return prefs(storeName).getInt(key, 0);
    }

    public final String getString(String storeName, String key) {
        return prefs(storeName).getString(key, null);
    }

    public final boolean getBoolean(String storeName, String key) {
        return prefs(storeName).getBoolean(key, false);
    }

    public final void putInt(String storeName, String key, int value) {
        // commit writes synchronously, blocking the calling thread until the value is stored.
        prefs(storeName).edit().putInt(key, value).commit();
    }
}
