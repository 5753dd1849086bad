/*
 * Update instructions: a URL plus Suggest and Force entries, each with its own message and
 * threshold.
 */
package com.talterel.mobile.configurator.model;

public class Update {

    private String url;
    private Suggest suggest;
    private Force force;

    public Force getForce() {
        return force;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    public String getUrl() {
        return url;
    }
}
