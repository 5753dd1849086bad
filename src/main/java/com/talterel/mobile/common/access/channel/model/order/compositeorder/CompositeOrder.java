/*
 * Groups an order number with its shipments and an OrderDetail, each set and read through plain
 * accessors. Shipment here is the class in this package, not the serializable member Shipment of
 * the same simple name.
 */
package com.talterel.mobile.common.access.channel.model.order.compositeorder;

import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetail;

import java.util.List;

public class CompositeOrder {
    private String orderNumber;
    private List<Shipment> shipment;
    private OrderDetail nephosOrderDetails;

    public List<Shipment> getShipment() {
        return shipment;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setShipment(List<Shipment> shipment) {
        this.shipment = shipment;
    }

    public void setNephosOrderDetails(OrderDetail nephosOrderDetails) {
        this.nephosOrderDetails = nephosOrderDetails;
    }

    public OrderDetail getNephosOrderDetails() {
      return nephosOrderDetails;
    }
}
