/*
 * Cart line picture with a url and a name, both read-only here.
 */
package com.talterel.mobile.common.access.channel.model.cart;

public class Image {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
