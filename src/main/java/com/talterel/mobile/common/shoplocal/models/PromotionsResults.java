/*
 * Read-only Jackson model of one promotion: identifier, code, title, sneak-peek flag, and start
 * and end dates kept as unparsed strings.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PromotionsResults {

    @JsonProperty("Identifier")
    private String identifier;

    /**
     * This is a primitive boolean, so a response without IsSneakPeek reads as false rather than
     * null.
     */
    @JsonProperty("IsSneakPeek")
    private boolean isSneakPeek;

    @JsonProperty("PostStartDateString")
    private String postStartDateString;

    @JsonProperty("PostEndDateString")
    private String postEndDateString;

    /**
     * The JSON key Code is exposed through getPromotionCode.
     */
    @JsonProperty("Code")
    private String promotionCode;

    @JsonProperty("Title")
    private String title;

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isSneakPeek() {
        return isSneakPeek;
    }

    public String getPostStartDateString() {
        return postStartDateString;
    }

    public String getPostEndDateString() {
        return postEndDateString;
    }

    public String getTitle() {
        return title;
    }
}
