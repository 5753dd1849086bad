/*
 * Pairs an int id with a name; an unset id reads as 0.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class SuperCategories {
    private int id;
    private String name;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
