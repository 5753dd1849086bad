/*
 * One search outcome: matched products, filter groups for narrowing, and the item count and search
 * term kept as text. It has no error fields of its own; SearchResult wraps it.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class Search {
    private List<Product> product;
    private List<FilterGroup> filterGroup;
    private String itemCount;
    private String searchTerm;

    public List<Product> getProduct() {
        return product;
    }

    public List<FilterGroup> getFilterGroup() {
        return filterGroup;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
