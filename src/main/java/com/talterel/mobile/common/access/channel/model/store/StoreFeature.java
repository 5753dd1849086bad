/*
 * One store feature, held as a code and a name, both strings.
 */
package com.talterel.mobile.common.access.channel.model.store;

public class StoreFeature {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
