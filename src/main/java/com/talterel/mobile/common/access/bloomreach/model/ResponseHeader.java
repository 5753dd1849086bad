/*
 * Header of a suggestion response, holding a status and the qTime value.
 */
package com.talterel.mobile.common.access.bloomreach.model;

public class ResponseHeader {
    private Integer qTime;
    private Integer status;

    public Integer getqTime() {
        return qTime;
    }

    public Integer getStatus() {
        return status;
    }
}
