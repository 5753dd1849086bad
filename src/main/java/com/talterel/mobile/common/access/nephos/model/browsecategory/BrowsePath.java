/*
 * The labelled top of a browse path, whose Child nodes nest further; children stays null when
 * absent.
 */
package com.talterel.mobile.common.access.nephos.model.browsecategory;

import java.util.List;

public class BrowsePath {

    private String label;
    private List<Child> children = null;

    public String getLabel() {
        return label;
    }

    public List<Child> getChildren() {
        return children;
    }
}
