/*
 * Opening hours for one named day, with the day name and the hours text both kept as strings.
 */
package com.talterel.mobile.common.access.channel.model.store;

public class StoreHours {

    private String hours;
    private String dayName;

    public String getHours() {
        return hours;
    }

    public String getDayName() {
        return dayName;
    }
}
