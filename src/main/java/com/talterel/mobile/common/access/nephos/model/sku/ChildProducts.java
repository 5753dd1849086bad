/*
 * Entry for a related product, held in Product.getChildProducts(); every field is a String with a
 * plain getter.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class ChildProducts {
    private String key;
    private String name;
    private String partNumber;
    private String variantName;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; the class does no
     * conversion.
     */
    private String hasCollection;
    private String swatchImage;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getHasCollection() {
        return hasCollection;
    }

    public String getSwatchImage() {
        return swatchImage;
    }
}
