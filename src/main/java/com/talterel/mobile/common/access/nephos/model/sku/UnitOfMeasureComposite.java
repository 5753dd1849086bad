/*
 * Wraps a single unit-of-measure String for Item.getUnitOfMeasureComposite().
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class UnitOfMeasureComposite {
    private String unitOfMeasure;

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
