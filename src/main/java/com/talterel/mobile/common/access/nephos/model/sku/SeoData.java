/*
 * SEO strings for a product, reached through Product.getSeoData(), each with a plain getter and no
 * validation or formatting.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class SeoData {


    public String getMetaDescription() {
        return metaDescription;
    }

    public String getPrimaryPath() {
        return primaryPath;
    }

    public String getRobots() {
        return robots;
    }

    public String getSeoName() {
        return seoName;
    }

    public String getSeoPrimaryParentId() {
        return seoPrimaryParentId;
    }

    public String getSuperCategoryId() {
        return superCategoryId;
    }

    public String getUrlKeywords() {
        return urlKeywords;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getSanitized() {
        return sanitized;
    }

    public String getUrl() {
        return url;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getH1() {
        return h1;
    }

    /**
     * Every value is a raw String; robots and keyWords, for example, are not split into parts, so
     * callers that need individual tokens must parse them.
     */
    private String metaDescription;
    private String primaryPath;
    private String robots;
    private String seoName;
    private String seoPrimaryParentId;
    private String superCategoryId;
    private String urlKeywords;
    private String keyWords;
    /**
     * A String rather than a boolean, so its meaning comes from its text, not from a true or false
     * value.
     */
    private String sanitized;
    private String url;
    private String pageTitle;

    private String h1;
}
