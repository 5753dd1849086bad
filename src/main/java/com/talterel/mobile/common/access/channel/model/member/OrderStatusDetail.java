/*
 * Extends BaseResponse with a list of OrderStatus entries, readable through a getter and never
 * assigned here.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class OrderStatusDetail extends BaseResponse {

    private List<OrderStatus> orderStatus;

    public List<OrderStatus> getOrderStatus() {
        return orderStatus;
    }

}
