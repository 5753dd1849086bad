/*
 * Read-only holder for a Configurator's app context: product, descriptor, version, date strings, a
 * dev flag, and nested Pow, Api list, Promotions and Holding list. The fields are private and
 * there are no setters or constructor, so values can only be filled in by reflection, such as JSON
 * parsing.
 */
package com.talterel.mobile.configurator.model;

import java.util.List;

public class AppContext {

    private String product;
    private String descriptor;
    private String version;
    /**
     * Release, start and end dates stay raw strings; nothing here parses or checks their format.
     */
    private String releaseDate;
    private String startDate;
    private String endDate;
    private boolean dev;
    private Pow pow;
    /**
     * The list fields have no initializer, so they are null when never populated.
     */
    private List<Api> api;
    private Promotions promotions;
    private List<Holding> holdings;

    public List<Holding> getHoldings() {
        return holdings;
    }

    public String getProduct() {
        return product;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getVersion() {
        return version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isDev() {
        return dev;
    }

    public Pow getPow() {
        return pow;
    }

    public List<Api> getApi() {
        return api;
    }

    public Promotions getPromotions() {
        return promotions;
    }
}
