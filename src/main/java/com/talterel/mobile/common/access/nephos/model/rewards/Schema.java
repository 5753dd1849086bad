/*
 * Holds an Attributes value and a single Element, exposed read-only through getters.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class Schema {

    private Attributes attributes;

    private Element element;

    public Attributes getAttributes() {
        return attributes;
    }

    public Element getElement() {
        return element;
    }

}
