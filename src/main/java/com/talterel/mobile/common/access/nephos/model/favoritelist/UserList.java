/*
 * Maps string keys to ListDetail entries in a map that starts empty; getItemListMap returns the
 * live map, not a copy.
 */
package com.talterel.mobile.common.access.nephos.model.favoritelist;

import java.util.HashMap;

public class UserList {

    private HashMap<String, ListDetail> itemListMap = new HashMap<String, ListDetail>();

    public HashMap<String, ListDetail> getItemListMap() {
        return itemListMap;
    }
}
