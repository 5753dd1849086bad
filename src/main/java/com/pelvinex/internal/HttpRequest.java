package com.pelvinex.internal;

import java.util.HashMap;

/**
 * An HTTP request created by {@link Builder}.
 *
 * @param <T> Response type from Http API.
 */
public final class HttpRequest<T> {

    /**
     * Never set by the builder; stays 0 until setStatusCode is called.
     */
    private int statusCode;
    private HttpMethod method;
    private HashMap<String, String> headers;
    private String url;
    private String body;
    private Class<T> responseType;
    private HashMap<Integer, String> extras;
    private ApiClient interceptor;
    private int timeout;
    private boolean shouldCache;

    /**
     * headers and extras are the builder's own map objects, not copies, so later builder calls
     * also change this request.
     */
    public HttpRequest(Builder builder) {
        this.method = builder.method;
        this.headers = builder.headers;
        this.url = builder.url;
        this.body = builder.body;
        this.responseType = builder.responseType;
        this.extras = builder.extras;
        this.interceptor = builder.interceptor;
        this.timeout = builder.timeout;
        this.shouldCache = builder.cacheEnabled;
    }

    public final HttpMethod getMethod() {
        return method;
    }

    public final HashMap<String, String> getHeaders() {
        return headers;
    }

    public final String getUrl() {
        return url;
    }

    public final String getBody() {
        return body;
    }

    public final Class<T> getResponseType() {
        return responseType;
    }

    public final HashMap<Integer, String> getExtras() {
        return extras;
    }

    public final int getTimeout() { return timeout; }

    public final boolean isShouldCache() { return shouldCache;}

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the extra stored under key 5.
     *
     * @return the extra, or null if there is none
     */
    public final String getPrimaryExtra() {
        return extras != null && extras.containsKey(5) ? extras.get(5) : null;
    }

    /**
     * Adds or replaces a request header.
     */
    public final void putHeader(String key, String value) {
        // Writes into the map shared with the builder. The map is never null for a request made by
        // Builder.
        headers.put(key, value);
    }

    /**
     * Enqueues this request on its interceptor, or on the default client if no interceptor is set.
     *
     * @see ApiClient
     */
    public final void execute(ResponseHandler listener) {
        // A per-request interceptor takes precedence over the shared default client.
        if (interceptor != null) {
            interceptor.enqueue(this, listener);
        } else {
            VisaServiceClients.getInstance().getVisaClient().enqueue(this, listener);
        }
    }

    public final void enqueue(ResponseHandler listener) {
        execute(listener);
    }
}
