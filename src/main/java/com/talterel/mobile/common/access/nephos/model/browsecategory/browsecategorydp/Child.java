/*
 * A flat id-and-name entry, with no nested children, unlike the browsecategory Child.
 */
package com.talterel.mobile.common.access.nephos.model.browsecategory.browsecategorydp;

public class Child {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
