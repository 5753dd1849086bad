/*
 * Message and threshold for a forced update, read through Update.getForce; the threshold stays
 * text.
 */
package com.talterel.mobile.configurator.model;

public class Force {

    private String message;
    private String threshold;

    public String getMessage() {
        return message;
    }

    public String getThreshold() {
        return threshold;
    }
}
