/*
 * Holds one page of browse-category results: a Hierarchy from the browsecategorydp package, a list
 * of Category entries, and paging counters.
 */
package com.talterel.mobile.common.access.nephos.model.browse;

import com.talterel.mobile.common.access.nephos.model.browsecategory.browsecategorydp.Hierarchy;

import java.util.List;

public class BrowseCategory {
    private Hierarchy hierarchy;
    /**
     * The record-set counters are Strings, not numbers, so a caller doing arithmetic must parse
     * them and handle null when a value is absent.
     */
    private String recordSetTotal;

    private String recordSetComplete;

    private String recordSetStartNumber;

    private String recordSetCount;

    /**
     * The field is named Category, the same as its element type. getCategory returns this list
     * itself, not a copy.
     */
    private List<Category> Category;

    public String getRecordSetTotal() {
        return recordSetTotal;
    }

    public String getRecordSetCount() {
        return recordSetCount;
    }

    public List<Category> getCategory() {
        return Category;
    }

    public String getRecordSetComplete() {
        return recordSetComplete;
    }

    public String getRecordSetStartNumber() {
        return recordSetStartNumber;
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

}
