/*
 * Models one node of a category tree: its descriptions, identifiers, catalog id and URL, plus a
 * nested list of further SubCategory nodes, so one type forms a tree of any depth.
 */
package com.talterel.mobile.common.access.nephos.model.browse;

import java.util.List;

public class SubCategory {
    private List<Description> description;

    /**
     * childCount and navigable are Strings, not a number and a boolean, so callers must parse
     * them. Nothing here ties childCount to the size of subCategory.
     */
    private String childCount;

    private String identifier;

    private String catalogId;

    private String navigable;

    /**
     * This list defaults to null, so recursive walks must check for null before descending.
     */
    private List<SubCategory> subCategory;

    private String categoryUrl;

    public SubCategory() {

    }

    public List<Description> getDescription() {
        return description;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNavigable() {
        return navigable;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public String getChildCount() {
        return childCount;
    }

}
