/*
 * Holds a review badge's file name and name, readable through getters only.
 */
package com.talterel.mobile.common.access.easyopen.model.reviews;

public class Badge {
    private String filename;
    private String name;

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }
}
