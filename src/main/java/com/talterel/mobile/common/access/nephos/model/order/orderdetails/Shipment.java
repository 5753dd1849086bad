/*
 * Describes one shipment within an order and links to its TrackingInfo and its ShipmentLine items.
 * It also keeps estimated, actual and delivery dates as strings. OrderDetails holds a list of
 * these.
 */
package com.talterel.mobile.common.access.nephos.model.order.orderdetails;

import java.util.List;

public class Shipment {

    private String shipmentNumber;
    private String shipmentId;
    private String shipToAddressId;
    private String shipmentType;
    private TrackingInfo trackingInfo;
    /**
     * Starts as null and stays null unless populated, so getShipmentLines() can return null and
     * callers must check before iterating.
     */
    private List<ShipmentLine> shipmentLines = null;
    /**
     * Dates are unparsed strings, so any comparison, such as current against original estimated
     * delivery, needs parsing by the caller.
     */
    private String estimatedShipDate;
    private String actualShipDate;
    private String currentDeliveryDate;
    private String originalEstimatedDeliveryDate;

    public String getShipmentId() {
        return shipmentId;
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getShipToAddressId() {
        return shipToAddressId;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public List<ShipmentLine> getShipmentLines() {
        return shipmentLines;
    }

    public String getEstimatedShipDate() {
        return estimatedShipDate;
    }

    public String getActualShipDate() {
        return actualShipDate;
    }

    public String getCurrentDeliveryDate() {
        return currentDeliveryDate;
    }

    public String getOriginalEstimatedDeliveryDate() {
        return originalEstimatedDeliveryDate;
    }
}
