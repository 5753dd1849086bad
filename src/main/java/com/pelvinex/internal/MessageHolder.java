package com.pelvinex.internal;

/**
 * MessageHolder as the service reads and writes it (JSON fields by name).
 */
public class MessageHolder implements java.io.Serializable {
    private String versions;

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }
}
