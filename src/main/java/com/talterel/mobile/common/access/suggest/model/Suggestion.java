/*
 * One autocomplete suggestion; the JSON key q maps to suggestion and is annotated on the field and
 * on both accessors, so Jackson uses the same name when reading and writing.
 */
package com.talterel.mobile.common.access.suggest.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Suggestion {

    @JsonProperty("q")
    private String suggestion;

    @JsonProperty("q")
    public String getSuggestion() {
        return suggestion;
    }

    @JsonProperty("q")
    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

}
