/*
 * A single shared PreferenceStore for reads and writes of one private preferences file. It is
 * built lazily on the first getInstance call from BaseHelper.getContext(), so that context must be
 * set before then. setBoolean and hasKey only pass through to putBoolean and contains.
 */
package com.pelvinex.checkout.vco.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinex.internal.BaseHelper;

/**
 * The library's saved settings (remembered user name, switches), in its own shared preferences of
 * the application context the sdk was initialized with.
 */
public final class PreferenceStore {

    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // Every instance reads the same file name, so all keys share one namespace.
        preferences = context.getSharedPreferences("com.pelvinex.checkout", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(BaseHelper.getContext());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get sees the new value straight away.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean hasKey(String key) {
        return contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the file, including the saved user name and switches.
        preferences.edit().clear().apply();
    }
}
