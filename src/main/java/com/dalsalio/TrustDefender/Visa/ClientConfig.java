package com.dalsalio.TrustDefender.Visa;

/**
 * The client and User-Agent that HttpConnection, the connection over the OkHttp 3 client, sends with.
 */
final class ClientConfig {
    b.aj client;
    String userAgent;
}
