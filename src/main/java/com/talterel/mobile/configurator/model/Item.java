package com.talterel.mobile.configurator.model;

import java.util.List;

/**
 * A banner item of a screen. area stays null when never assigned, so callers check it.
 */
public class Item {

    private String title;
    private String type;
    private String size;
    private String banner;
    private String couponCode;
    private List<Area> area;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public String getBanner() {
        return banner;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public List<Area> getArea() {
        return area;
    }
}
