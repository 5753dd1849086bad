/*
 * Category with an id and a name that nests another Category of the same type, forming a chain
 * that ends where getCategory returns null.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class Category {
    private String id;
    private String name;
    private Category category;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }
}
