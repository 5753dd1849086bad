/*
 * Pairs a name with its text. Both fields start null and neither has a setter.
 */
package com.talterel.mobile.common.access.nephos.model.browse;

public class Description {

    public Description() {

    }

    private String name;

    private String text;

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }


}
