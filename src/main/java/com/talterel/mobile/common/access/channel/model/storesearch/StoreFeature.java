/*
 * A store feature given as a name and a code, both mutable strings that are set without checks.
 */
package com.talterel.mobile.common.access.channel.model.storesearch;

public class StoreFeature {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
