package com.dalsalio.TrustDefender.Visa;

/**
 * Makes the connections of one HTTP client.
 */
interface ConnectionFactory {

    /** Builds the client: every timeout in milliseconds, the User-Agent sent, and TLS 1.2 on old platforms. */
    void init(int timeout, String userAgent, boolean enableTls);

    /** A connection whose failures are cancelled rather than reported while shouldStop says so. */
    Connection create(Check shouldStop);
}
