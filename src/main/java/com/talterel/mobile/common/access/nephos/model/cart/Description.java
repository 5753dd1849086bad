/*
 * Product copy as lists of text lines: sku-set display descriptions, custom copy bullets, bullets
 * and headliner. Each list starts null, and the getters return the stored lists, so check for null
 * before iterating.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

import java.util.List;

public class Description {

    private List<String> skuSetDisplayDescription = null;
    private List<String> customCopyBullets = null;
    private List<String> bullets = null;
    private List<String> headliner = null;

    public List<String> getBullets() {
        return bullets;
    }

    public List<String> getHeadliner() {
        return headliner;
    }

    public List<String> getSkuSetDisplayDescription() {
        return skuSetDisplayDescription;
    }

    public List<String> getCustomCopyBullets() {
        return customCopyBullets;
    }

}
