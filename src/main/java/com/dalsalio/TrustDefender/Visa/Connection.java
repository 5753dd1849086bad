package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * One request to a server and its response.
 */
interface Connection {

    void addHeaders(Map<String, String> extraHeaders);

    /** Sends a GET to the url and gives the response's HTTP status, or -1 when it failed. */
    long fetchLength(String url);

    /** As fetchLength(url), sending the tracker's values as request headers. */
    long fetchLength(String url, AnalyticsTracker analyticsTracker);

    String getUrl();

    String getHost();

    void cancel();

    InputStream getInputStream() throws IOException;

    void close();

    ConnectionStatus getStatus();

    int getLength();
}
