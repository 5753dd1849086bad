/*
 * Groups one ranked section of a browse page: a type and header, optional lists of Banners,
 * Products and super-category entries, and a record count.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

import java.util.List;

public class Categories {
    private int rank;
    private String type;
    private String header;
    /**
     * Both lists start null, so an absent section reads as null rather than empty.
     */
    private List<Banners> banners = null;
    private List<Products> products = null;
    private int totalRecords;
    private List<SuperCategoryList> superCategoryList;

    public int getRank() {
        return this.rank;
    }

    public String getType() {
        return this.type;
    }

    public String getHeader() {
        return this.header;
    }

    public List<Banners> getBanners() {
        return this.banners;
    }

    public List<Products> getProducts() {
        return this.products;
    }

    public int getTotalRecords() {
        return this.totalRecords;
    }

    public List<SuperCategoryList> getSuperCategoryList() {
        return this.superCategoryList;
    }
}
