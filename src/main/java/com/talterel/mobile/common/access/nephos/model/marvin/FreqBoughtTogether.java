/*
 * Wraps a list of MarvinProduct; getMarvin returns the stored list itself, or null if it was never
 * set.
 */
package com.talterel.mobile.common.access.nephos.model.marvin;

import java.util.List;

public class FreqBoughtTogether {

    private List<MarvinProduct> marvin;

    public List<MarvinProduct> getMarvin() {
        return this.marvin;
    }
}
