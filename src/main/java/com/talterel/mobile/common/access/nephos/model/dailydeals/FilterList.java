/*
 * Reads a list of super-category entries from the JSON key set by JsonProperty;
 * getSuperCategoryList returns it, or null if it was never filled.
 */
package com.talterel.mobile.common.access.nephos.model.dailydeals;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FilterList {

    @JsonProperty("SuperCategories")
    private List<SuperCategoryList> superCategories ;

    public List<SuperCategoryList> getSuperCategoryList(){
        return superCategories;
    }

}
