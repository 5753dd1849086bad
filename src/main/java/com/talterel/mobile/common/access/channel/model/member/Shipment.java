/*
 * Holds one shipment of an order as read-only data, with dates and status kept as strings. Its
 * items appear twice: grouped by carton in cartonWithSku and as flat lines in shipmentSku. The
 * fields are private and there are no setters, so values can only be put in by reflection or
 * serialization, which the public no-argument constructor and Serializable allow.
 */
package com.talterel.mobile.common.access.channel.model.member;

import java.io.Serializable;
import java.util.List;

public class Shipment implements Serializable {
    /**
     * Changing this constant makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -2163051469151804394L;
    private OrderStatus orderStatus;

    private String actualShipDate;
    private String scheduledDeliveryDate;

    private String shipmentNumber;
    private List<CartonWithSku> cartonWithSku;
    private List<ShipmentSKU> shipmentSku;
    private String shipmentStatusCode;
    private String shipmentStatusDescription;

    public Shipment() {
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getActualShipDate() {
        return actualShipDate;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public List<CartonWithSku> getCartonWithSku() {
        return cartonWithSku;
    }

    public List<ShipmentSKU> getShipmentSku() {
        return shipmentSku;
    }

    public String getShipmentStatusCode() {
        return shipmentStatusCode;
    }

    public String getShipmentStatusDescription() {
        return shipmentStatusDescription;
    }
}
