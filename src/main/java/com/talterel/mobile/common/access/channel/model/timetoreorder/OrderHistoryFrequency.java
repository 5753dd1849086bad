/*
 * Extends BaseResponse with a list of orders, which can be read but has no setter here.
 */
package com.talterel.mobile.common.access.channel.model.timetoreorder;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class OrderHistoryFrequency extends BaseResponse {
    private List<Order> order;

    public List<Order> getOrder() {
        return order;
    }
}
