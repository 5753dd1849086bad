/*
 * Holds a mutable int session ID, exposes it boxed through ValueSource, and writes it to a
 * settings store.
 */
package com.crittercism.core;

/**
 * A session ID as a value-source.
 *
 */
public final class SessionId implements ValueSource
{

    public int value;
    
    public final Object getValue()
    {
        return value;
    }
    
    public SessionId(int value)
    {
        this.value = value;
    }
    
    /**
     * key names the store and valueKey the entry.
     */
    public final synchronized void save(SettingsStore settings,
                                        String key,
                                        String valueKey)
    {
        settings.putInt(key,valueKey,value);
    }
}
