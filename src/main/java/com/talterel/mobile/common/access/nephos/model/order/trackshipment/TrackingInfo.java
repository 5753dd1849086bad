/*
 * Top of the tracking reply: an order number, its Shipment list, and a ResponseInfo from the
 * trackshipment package, whose fields are public.
 */
package com.talterel.mobile.common.access.nephos.model.order.trackshipment;

import java.util.List;

public class TrackingInfo {
    private String orderNumber;
    private List<Shipment> shipments = null;
    private ResponseInfo responseInfo;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<Shipment> getShipments() {
        return shipments;
    }

}
