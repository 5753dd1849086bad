/*
 * Browse category with an identifier, a list of sub-categories and a list of descriptions. It has
 * getters only, and both lists come back as the stored references, or null when absent.
 */
package com.talterel.mobile.common.access.nephos.model.browse;

import java.util.List;

public class Category {
    private String identifier;
    private List<SubCategory> subCategory;
    private List<Description> description;

    public String getIdentifier() {
        return identifier;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public List<Description> getDescription() {
        return description;
    }
}
