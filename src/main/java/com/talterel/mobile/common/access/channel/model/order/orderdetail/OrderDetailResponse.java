/*
 * Wraps a list of OrderDetail; it has no setter, so getOrderDetail starts null.
 */
package com.talterel.mobile.common.access.channel.model.order.orderdetail;

import java.util.List;

public class OrderDetailResponse {

    private List<OrderDetail> orderDetail;

   public List<OrderDetail> getOrderDetail() {
      return orderDetail;
   }

}
