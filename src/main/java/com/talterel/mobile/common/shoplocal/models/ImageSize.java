/*
 * Holds an image's width, height and empty flag using boxed types, so absent keys stay null rather
 * than 0 or false.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageSize {

    @JsonProperty("IsEmpty")
    private Boolean isEmpty;
    @JsonProperty("Width")
    private Integer width;
    @JsonProperty("Height")
    private Integer height;

    /**
     * Getters repeat the JSON names so that reading and writing use the same keys.
     */
    @JsonProperty("IsEmpty")
    public Boolean getIsEmpty() {
        return isEmpty;
    }

    @JsonProperty("Width")
    public Integer getWidth() {
        return width;
    }

    @JsonProperty("Height")
    public Integer getHeight() {
        return height;
    }
}
