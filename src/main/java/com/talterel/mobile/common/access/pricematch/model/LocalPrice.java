/*
 * Local-price part of a price-match request, carrying a zip code and a store id serialised under
 * the key store-id.
 */
package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocalPrice {

    public final String zip;

    @JsonProperty("store-id")
    public final String storeId;

    public LocalPrice(String zip, String storeId) {
        this.zip = zip;
        this.storeId = storeId;
    }

}
