package com.crittercism.core;

/**
 * One named value of the device profile sent with each report.
 */
public interface Metric extends ValueSource {

    public String getKey();
}
