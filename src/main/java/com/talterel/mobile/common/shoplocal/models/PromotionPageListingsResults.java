package com.talterel.mobile.common.shoplocal.models;

public class PromotionPageListingsResults {
    private CategoryResults categoryResults;

    public CategoryResults getCategoryResults() {
        return categoryResults;
    }
}
