/*
 * Jackson wrapper that binds the Results array of a promotion-pages response; the list is null
 * when Results is absent.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PromotionPagesList {
    @JsonProperty("Results")
    private List<PromotionPagesResults> promotionPagesResultsList;

    public List<PromotionPagesResults> getPromotionPagesResultsList() {
        return promotionPagesResultsList;
    }

}
