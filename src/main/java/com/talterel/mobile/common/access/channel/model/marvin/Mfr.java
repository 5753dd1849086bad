/*
 * Holds one name value, with a getter and no setter.
 */
package com.talterel.mobile.common.access.channel.model.marvin;

public class Mfr {
    private String name;

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

}
