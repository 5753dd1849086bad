/*
 * Node of the browse category tree: a name and identifier, its products and filter groups, and
 * child lists that can nest further, since promoCategory holds more Category objects. Only getters
 * exist, so the shown code reads these fields but never assigns them.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class Category {
    private List<Analytic> categoryAnalytic;
    private List<FilterGroup> filterGroup;
    private List<Product> product;
    /**
     * Recursive: each promo category is itself a Category, so code walking this tree must handle
     * any depth.
     */
    private List<Category> promoCategory;
    private String identifier;
    private List<SubCategory> subCategory;
    private List<Description> description;
    private List<Description> description1;
    private String name;

    public List<Analytic> getCategoryAnalytic() {
        return categoryAnalytic;
    }

    public List<FilterGroup> getFilterGroup() {
        return filterGroup;
    }

    public List<Product> getProduct() {
        return product;
    }

    public List<Category> getPromoCategory() {
        return promoCategory;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public List<Description> getDescription() {
        return description;
    }

    public List<Description> getDescription1() {
        return description1;
    }

    public String getName() {
        return name;
    }
}
