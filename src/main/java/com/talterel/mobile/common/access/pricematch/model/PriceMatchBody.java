/*
 * Request body for PriceMatchApi.competitorPrices, built for exactly one SKU; Jackson serialises
 * the public final fields, nesting a LocalPrice and a Client made from the constructor arguments.
 */
package com.talterel.mobile.common.access.pricematch.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class PriceMatchBody {

    public final String v;

    public final List<String> skus;

    @JsonProperty("local-price")
    public final LocalPrice localPrice;

    public final Client client;

    public PriceMatchBody(String sku, String zip, String storeId, String requestId) {
        // Body format version, fixed here and separate from the version in the URL path.
        this.v = "1.0";
        this.skus = new ArrayList<String>();
        skus.add(sku);
        localPrice = new LocalPrice(zip, storeId);
        client = new Client(requestId);
    }

}
