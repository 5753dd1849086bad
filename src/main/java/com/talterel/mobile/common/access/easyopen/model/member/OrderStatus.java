/*
 * An order's date and number with its list of shipments, all read-only. The date is a plain
 * string, so ordering orders by date needs parsing first.
 */
package com.talterel.mobile.common.access.easyopen.model.member;

import java.util.List;

public class OrderStatus {
    private String orderDate;
    private String orderNumber;
    private List<Shipment> shipment;

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<Shipment> getShipment() {
        return shipment;
    }
}
