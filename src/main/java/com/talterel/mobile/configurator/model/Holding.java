/*
 * Named group of Descriptor entries, listed under both AppContext and Screen.
 */
package com.talterel.mobile.configurator.model;

import java.util.List;

public class Holding {

    String name;
    List<Descriptor> descriptors;

    public List<Descriptor> getDescriptors() {
        return descriptors;
    }

    public String getName() {
        return name;
    }
}
