/*
 * One schema element: its Attributes, such as name and type, plus a ComplexType that may be null
 * and that nests further.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class Element {

    private ComplexType complexType;
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public ComplexType getComplexType() {
        return complexType;
    }

}
