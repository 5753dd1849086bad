package com.dalsalio.TrustDefender.Visa;

import okhttp3.OkHttpClient;

/**
 * The client and User-Agent that HttpConnection, the connection over the OkHttp 3 client, sends with.
 */
final class ClientConfig {
    OkHttpClient client;
    String userAgent;
}
