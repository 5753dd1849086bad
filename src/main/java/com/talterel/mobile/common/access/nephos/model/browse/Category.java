package com.talterel.mobile.common.access.nephos.model.browse;

public class Category {
    private String identifier;
    private SubCategory subCategory;
    private Description description;
    private String description1;

    public String getIdentifier() {
        return identifier;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public Description getDescription() {
        return description;
    }

    public String getDescription1() {
        return description1;
    }
}
