/*
 * Holds three lists of image strings for a product (standard, enlarged and thumbnail). Each list
 * is null until filled and is returned as held, not copied.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class Images {
    private List<String> standard = null;
    private List<String> enlarged = null;
    private List<String> thumbnail = null;

    public List<String> getStandard() {
        return standard;
    }

    public List<String> getEnlarged() {
        return enlarged;
    }
    public List<String> getThumbnail() {
        return thumbnail;
    }
}
