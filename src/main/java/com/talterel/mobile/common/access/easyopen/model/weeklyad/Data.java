/*
 * One weekly-ad entry with its store id, city, title, description, product code, price, image,
 * fine print and buy-now value. Every field is a read-only string, so no value is typed or
 * checked.
 */
package com.talterel.mobile.common.access.easyopen.model.weeklyad;

public class Data {
    private String storeid;
    private String city;
    private String title;
    private String description;
    private String retailerproductcode;
    /**
     * The price is text, so it must be parsed before any arithmetic or sorting; as strings "10.00"
     * sorts before "9.00".
     */
    private String price;
    private String image;
    private String fineprint;
    private String buynow;

    public String getStoreid() {
        return storeid;
    }

    public String getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRetailerproductcode() {
        return retailerproductcode;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getFineprint() {
        return fineprint;
    }

    public String getBuynow() {
        return buynow;
    }
}
