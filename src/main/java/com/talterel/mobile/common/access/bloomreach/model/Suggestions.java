/*
 * One suggestion entry: a list of filters plus two strings that @JsonProperty maps from the JSON
 * keys dq and q, exposed under longer Java names.
 */
package com.talterel.mobile.common.access.bloomreach.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Suggestions {
    private List<Filter> filters;

    @JsonProperty("dq")
    private String deptQuery;

    @JsonProperty("q")
    private String query;

    public List<Filter> getFilters() {
        return filters;
    }

    public String getDeptQuery() {
        return deptQuery;
    }

    public String getQuery() {
        return query;
    }
}
