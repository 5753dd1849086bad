/*
 * Carries the free shipping threshold as a float, which reads 0 when never populated.
 */
package com.talterel.mobile.configurator.model;

public class Promotions {

    private float freeShippingThreshold;

    public float getFreeShippingThreshold() {
        return freeShippingThreshold;
    }
}
