/*
 * Describes one child product by name, key, swatch image and part number. It has the same four
 * string fields and getters as Swatches but is a separate type.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class ChildProducts {
    private String name;
    private String key;
    private String swatchImage;
    private String partNumber;

    public String getName() {
        return this.name;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public String getKey() {
        return this.key;
    }

    public String getSwatchImage() {
        return this.swatchImage;
    }
}
