/*
 * Pairs one Element with its Attributes, one link in the nesting of Element, ComplexType and
 * Choice.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

public class Choice {
    private Element element;

    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public Element getElement() {
        return element;
    }

}
