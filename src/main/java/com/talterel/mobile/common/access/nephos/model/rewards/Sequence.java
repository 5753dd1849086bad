/*
 * Holds a list of Element that stays null until populated.
 */
package com.talterel.mobile.common.access.nephos.model.rewards;

import java.util.List;

public class Sequence {

    private List<Element> element = null;

    public List<Element> getElement() {
        return element;
    }

}
