/*
 * Describes one shipment inside a composite order: its number, type, destination, status, dates
 * and SKU lines, each with a plain getter and setter. Unlike the member Shipment of the same
 * simple name, it is not Serializable and keeps a flat street, city and state address instead of
 * carton groupings.
 */
package com.talterel.mobile.common.access.channel.model.order.compositeorder;

import java.util.List;

public class Shipment {
    private String shipmentNumber;
    private String shipmentType;
    private String shipToAddress;
    private String shipToCity;
    private String shipToState;
    /**
     * A free-form string; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * Both dates are kept as strings in whatever format the source supplies, and nothing here
     * parses or orders them. Either one stays null if its setter is never called.
     */
    private String scheduledDeliveryDate;
    private String actualDeliveryDate;
    private List<Sku> sku;

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public String getShipToAddress() {
        return shipToAddress;
    }

    public String getShipToCity() {
        return shipToCity;
    }

    public String getShipToState() {
        return shipToState;
    }

    public String getStatus() {
        return status;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    public String getActualDeliveryDate() {
        return actualDeliveryDate;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public void setShipmentNumber(String shipmentNumber) {
        this.shipmentNumber = shipmentNumber;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public void setShipToAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    public void setShipToCity(String shipToCity) {
        this.shipToCity = shipToCity;
    }

    public void setShipToState(String shipToState) {
        this.shipToState = shipToState;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    public void setActualDeliveryDate(String actualDeliveryDate) {
        this.actualDeliveryDate = actualDeliveryDate;
    }

    /**
     * Keeps the caller's list, not a copy, and a null argument is stored as null, so readers of
     * getSku must handle null.
     */
    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }
    
   
}
