/*
 * Groups a product's descriptive text as separate lists, reached through Product.getDescription();
 * the only structured entries are Specification name-value pairs, and the rest are plain strings.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

import java.util.List;

public class Description {
    /**
     * Each getter returns the stored list reference, so a list never set comes back null rather
     * than empty and callers must check before iterating.
     */
    private List<Specification> specification;
    private List<String> expandedDescr;
    private List<String> skuSetDisplayDescription;
    private List<String> paragraph;
    private List<String> customCopyBullets;
    private List<String> bullets;
    private List<String> headliner;

    public List<String> getExpandedDescr() {
        return expandedDescr;
    }

    public List<String> getSkuSetDisplayDescription() {
        return skuSetDisplayDescription;
    }

    public List<String> getParagraph() {
        return paragraph;
    }

    public List<Specification> getSpecification() {
        return specification;
    }

    public List<String> getCustomCopyBullets() {
        return customCopyBullets;
    }

    public List<String> getHeadliner() {
        return headliner;
    }

    public List<String> getBullets() {
        return bullets;
    }
}
