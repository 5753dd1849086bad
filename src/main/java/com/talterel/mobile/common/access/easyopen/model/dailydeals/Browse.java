/*
 * Top-level record of a browse page: identity, locale, dates, catalog and SEO data, an optional
 * Banner, and a list of Categories that in turn carry banners, products and super-category lists.
 * Only getters are exposed.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

import java.util.List;

public class Browse {
    private String identifier;
    private String storeId;
    private String localeName;
    /**
     * Start, end and last-update dates are kept as strings, and no parsing or ordering check is
     * done on them here.
     */
    private String startDate;
    private String endDate;
    private int catalogId;
    private String lastUpdateDate;
    private String promoMessage;
    private String promoHeader;
    private int noIndexFlag;
    private String seoURL;
    private Banner banner;
    /**
     * Starts null rather than empty, so callers must null-check it before iterating.
     */
    private List<Categories> categories = null;

    public String getIdentifier() {
        return this.identifier;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getLocaleName() {
        return this.localeName;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public int getCatalogId() {
        return this.catalogId;
    }

    public String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public String getPromoMessage() {
        return this.promoMessage;
    }

    public String getPromoHeader() {
        return this.promoHeader;
    }

    public int getNoIndexFlag() {
        return this.noIndexFlag;
    }

    public String getSeoURL() {
        return this.seoURL;
    }

    public Banner getBanner() {
        return this.banner;
    }

    public List<Categories> getCategories() {
        return this.categories;
    }
}
