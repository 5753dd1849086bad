package com.pelvinex.internal;

/**
 * Request methods of the library's HTTP client.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
