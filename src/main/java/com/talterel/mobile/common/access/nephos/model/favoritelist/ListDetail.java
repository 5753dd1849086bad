/*
 * A named favorites list whose products sit in a string-keyed map created empty; the getter
 * returns that same map for in-place edits.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

import java.util.HashMap;

public class ListDetail {

    private String name;
    private HashMap<String, Product> itemsMap = new HashMap<String, Product>();

    public String getName() {
        return name;
    }

    public HashMap<String, Product> getItemsMap() {
        return itemsMap;
    }
}
