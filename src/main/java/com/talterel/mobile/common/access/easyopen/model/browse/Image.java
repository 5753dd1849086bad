/*
 * Holds an image url, which can be set, and a top customer name, which can only be read.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

public class Image {
    private String url;
    private String topCustomerName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTopCustomerName() {
        return topCustomerName;
    }
}
