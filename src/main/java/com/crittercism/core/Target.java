/*
 * Holds one server URL and opens HTTP connections to it with 15-second connect and read timeouts.
 */
package com.crittercism.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The report server's address for one kind of request.
 */
public final class Target {

    public final URL url;

    public Target(URL url) {
        this.url = url;
    }

    public final HttpURLConnection open() throws IOException {
        // The cast needs an http or https URL; any other scheme throws ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }
}
