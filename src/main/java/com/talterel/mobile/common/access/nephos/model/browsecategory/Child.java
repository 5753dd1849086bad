/*
 * A labelled tree node with an id and an href, whose children list nests further Child nodes.
 * Unlike BrowsePath, it exposes setters for label and children, and it implements Serializable.
 */
package com.talterel.mobile.common.access.nephos.model.browsecategory;

import java.io.Serializable;
import java.util.List;

public class Child implements Serializable {
    private String label;
    private String id;
    private String href;
    /**
     * The field type is the List interface, so serializing requires the assigned list to be a
     * serializable implementation.
     */
    private List<Child> children = null;

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the given list reference as is, so later edits to that list change this node.
     */
    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }

    public List<Child> getChildren() {
        return children;
    }

}
