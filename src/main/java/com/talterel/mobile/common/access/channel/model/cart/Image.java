package com.talterel.mobile.common.access.channel.model.cart;

public class Image {
    private String url;

    public String getUrl() {
        return url;
    }
}
