package com.talterel.mobile.common.access.channel.model.browse;

public class Search {
    private Product product;
    private FilterGroup filterGroup;
    private String itemCount;
    private String searchTerm;

    public Product getProduct() {
        return product;
    }

    public FilterGroup getFilterGroup() {
        return filterGroup;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
