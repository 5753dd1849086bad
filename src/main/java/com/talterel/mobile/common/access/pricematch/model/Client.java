/*
 * Client block of a price-match request: the caller supplies only the request id, while name and
 * version are fixed in the constructor.
 */
package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Client {

    @JsonProperty("request-id")
    public final String requestId;
    public final String name;
    public final String version;

    public Client(String requestId) {
        this.requestId = requestId;
        this.name = "zzzIn Store Pricing App";
        this.version = "Beta";
    }
}
