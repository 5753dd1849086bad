/*
 * Named group of filters, as listed by both Category and Search; read-only here.
 */
package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

public class FilterGroup {
    private String name;
    private List<Filter> filter;

    public String getName() {
        return name;
    }

    public List<Filter> getFilter() {
        return filter;
    }
}
