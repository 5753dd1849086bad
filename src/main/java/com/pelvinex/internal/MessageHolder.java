package com.pelvinex.internal;

import java.util.List;

/**
 * The sdk versions the checkout service names for one platform.
 */
public class MessageHolder implements java.io.Serializable {
    private List<String> versions;

    public List<String> getVersions() {
        return versions;
    }
}
