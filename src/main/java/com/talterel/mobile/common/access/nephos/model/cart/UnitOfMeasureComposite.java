/*
 * Wraps a single unitOfMeasure string, returned as stored with no conversion.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class UnitOfMeasureComposite {

    private String unitOfMeasure;
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
