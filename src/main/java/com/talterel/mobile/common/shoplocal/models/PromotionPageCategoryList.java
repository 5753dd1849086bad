/*
 * Jackson wrapper that binds the Results array of a promotion-page category response; the list is
 * null when Results is absent.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PromotionPageCategoryList {
    @JsonProperty("Results")
    private List<PromotionPageCategoryResults> promotionPageCategoryResultsList;

    public List<PromotionPageCategoryResults> getPromotionPageCategoryResultsList() {
        return promotionPageCategoryResultsList;
    }

}
