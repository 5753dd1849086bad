/*
 * Jackson model of one promotion page: its display number, image and identifier, with the JSON ID
 * key held as a String and exposed as getPromotionPageId.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PromotionPagesResults {

    @JsonProperty("DisplayNumber")
    private String displayNumber;

    @JsonProperty("ID")
    private String promotionPageId;

    @JsonProperty("ImageLocation")
    private String imageLocation;


    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public String getPromotionPageId() {
        return promotionPageId;
    }
}
