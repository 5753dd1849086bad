/*
 * Jackson binding for the category response, mapping its top-level "Results" array to
 * CategoryResults objects.
 */
package com.talterel.mobile.common.shoplocal.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CategoryList {
    @JsonProperty("Results")
    private List<CategoryResults> categoryResultsList;

    public List<CategoryResults> getCategoryResultsList() {
        return categoryResultsList;
    }
}
