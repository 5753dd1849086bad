/*
 * Wraps the single disclaimer description text carried by a Configurator.
 */
package com.talterel.mobile.configurator.model;

public class Disclaimer {

    private String description;

    public String getDescription() {
        return description;
    }
}
