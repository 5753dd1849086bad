/*
 * Jackson wrapper that binds the Results array of a promotions response; the list stays null when
 * Results is absent.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PromotionsList {
    @JsonProperty("Results")
    private List<PromotionsResults> promotionsResultsList;

    public List<PromotionsResults> getPromotionsResultsList() {
        return promotionsResultsList;
    }

}
