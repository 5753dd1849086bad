/*
 * Top-level Jackson wrapper for a hotspot-listings response, holding a count, an exception text, a
 * content date and the result rows, all read through getters only.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class PromotionHotSpotsListings {

    @JsonProperty("TotalCount")
    private Integer totalCount;

    @JsonProperty("Exception")
    private String exception;

    @JsonProperty("ContentDate")
    private String contentDate;

    /**
     * Starts as an empty list, so when the Results key is absent getResults returns an empty list
     * rather than null.
     */
    @JsonProperty("Results")
    private List<PromotionHotspotsListingResults> results = new ArrayList<PromotionHotspotsListingResults>();

    public List<PromotionHotspotsListingResults> getResults() {
        return results;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getException() {
        return exception;
    }

    public String getContentDate() {
        return contentDate;
    }
}
