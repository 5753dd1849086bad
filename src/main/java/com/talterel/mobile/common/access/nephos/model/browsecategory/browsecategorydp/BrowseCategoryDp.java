/*
 * Names a browse category for a tenant and holds its Hierarchy of id-and-name Child entries.
 * BrowseCategory reuses this same Hierarchy type.
 */
package com.talterel.mobile.common.access.nephos.model.browsecategory.browsecategorydp;

public class BrowseCategoryDp {

    private String name;
    private Hierarchy hierarchy;
    private String tenantId;

    public String getTenantId() {
        return tenantId;
    }

    public String getName() {
        return name;
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }
}
