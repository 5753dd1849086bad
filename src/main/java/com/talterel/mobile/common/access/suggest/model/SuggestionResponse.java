/*
 * Top-level wrapper of the suggest response: its response key is read into an AutoComplete object,
 * with the same key annotated on the field, getter and setter.
 */
package com.talterel.mobile.common.access.suggest.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SuggestionResponse {

    @JsonProperty("response")
    private AutoComplete autoComplete;

    @JsonProperty("response")
    public AutoComplete getAutoComplete() {
        return autoComplete;
    }

    @JsonProperty("response")
    public void setAutoComplete(AutoComplete autoComplete) {
        this.autoComplete = autoComplete;
    }

}
