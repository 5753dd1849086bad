/*
 * Serializable wrapper for one GUID string that can be set but not read from this class.
 */
package com.pelvinex.internal;

import java.io.Serializable;

public final class SerializableGuid implements Serializable
{
    private String guid;

    /**
     * Sets the GUID
     */
    public final void setGuid(String value)
    {
        this.guid = value;
    }
}
