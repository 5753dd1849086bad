/*
 * Wraps one super-category name. It has no setter, so it stays null unless filled reflectively.
 */
package com.talterel.mobile.common.access.nephos.model.browse;

public class CategoryAnalytic {
    private String superCategoryName;

    public String getSuperCategoryName() {
        return superCategoryName;
    }

}
