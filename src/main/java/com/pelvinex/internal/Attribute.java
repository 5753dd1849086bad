/*
 * Key/value pair that can only be written: both fields have setters and neither has a getter, so
 * values stay null until set.
 */
package com.pelvinex.internal;

public final class Attribute {
    private String attributeKey;
    private String attributeValue;

    public final void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public final void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
