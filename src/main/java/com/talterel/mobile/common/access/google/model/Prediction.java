/*
 * One autocomplete suggestion with display text and a place id; @JsonProperty maps the JSON key
 * place_id onto placeId.
 */
package com.talterel.mobile.common.access.google.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Prediction {
    private String description;
    @JsonProperty("place_id")
    private String placeId;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}
