/*
 * Wraps a map from string keys to ItemDetails; the getter returns the live map, so changes made
 * through it alter this object.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

import java.util.HashMap;

public class ItemsMap {

    private HashMap<String, ItemDetails> itemsMap = new HashMap<String, ItemDetails>();

    public HashMap<String, ItemDetails> getItemsMap() {
        return itemsMap;
    }
}
