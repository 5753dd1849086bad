package com.talterel.mobile.configurator.model;

/**
 * One API entry of the app context: its name, base url, version and client identifiers.
 */
public class Api {

    private String name;
    private String url;
    private String version;
    private String clientIdentifier;
    private String clientIdentifier3;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getClientIdentifier() {
        return clientIdentifier;
    }

    public String getClientIdentifier3() {
        return clientIdentifier3;
    }
}
