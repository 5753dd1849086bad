/*
 * Jackson binding for the deals response, mapping its "Results" array to DealResults objects.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DealList {
    @JsonProperty("Results")
    private List<DealResults> dealResultsList;

    public List<DealResults> getDealResultsList() {
        return dealResultsList;
    }
}
