/*
 * Wraps a list of Child entries; getChild returns null when none was supplied.
 */
package com.talterel.mobile.common.access.nephos.model.browsecategory.browsecategorydp;

import java.util.List;

public class Hierarchy {
    private List<Child> child = null;

    public List<Child> getChild() {
        return child;
    }
}
