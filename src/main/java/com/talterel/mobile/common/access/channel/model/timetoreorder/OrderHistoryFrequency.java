package com.talterel.mobile.common.access.channel.model.timetoreorder;

import com.talterel.mobile.common.access.channel.model.BaseResponse;
import java.util.List;

public class OrderHistoryFrequency extends BaseResponse {
    private List<com.talterel.mobile.common.access.channel.model.timetoreorder.Order> order;

    public List<com.talterel.mobile.common.access.channel.model.timetoreorder.Order> getOrder() {
        return order;
    }
}
