/*
 * Describes one named screen with a pattern string, its Holding groups and its items. holdings
 * starts as an empty list, while item stays null until set.
 */
package com.talterel.mobile.configurator.model;

import java.util.ArrayList;
import java.util.List;

public class Screen {

    private String name;
    private String pattern;
    private List<Holding> holdings = new ArrayList<Holding>();
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public String getPattern() {
        return pattern;
    }

    public List<Holding> getHoldings() {
        return holdings;
    }
}
