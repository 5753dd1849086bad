/*
 * Body of a suggestion response: a match count, the suggestion entries, and a query string that
 * @JsonProperty maps from the JSON key q.
 */
package com.talterel.mobile.common.access.bloomreach.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Response {
    private Integer numFound;
    private List<Suggestions> suggestions;
    @JsonProperty("q")
    private String query;

    public String getQuery() {
        return query;
    }

    public List<Suggestions> getSuggestions() {
        return suggestions;
    }

    public Integer getNumFound() {
        return numFound;
    }
}
