package com.talterel.mobile.common.access.channel.model.timetoreorder;

import java.util.List;

public class OrderHistoryFrequency {
    private List<com.talterel.mobile.common.access.channel.model.timetoreorder.Order> order;

    public List<com.talterel.mobile.common.access.channel.model.timetoreorder.Order> getOrder() {
        return order;
    }
}
