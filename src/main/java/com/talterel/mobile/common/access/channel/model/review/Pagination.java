package com.talterel.mobile.common.access.channel.model.review;

public class Pagination {
    private String total;

    public String getTotal() {
        return total;
    }
}
