package com.talterel.mobile.common.access.easyopen.model.member;

import java.io.Serializable;
import java.util.List;

/**
 * A POJO class which holds Shipment References.<br>
 * 
 * 
 */
public class Shipment implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized shipments readable after compatible class changes.
     * Change it only for incompatible ones.
     */
    private static final long serialVersionUID = -2163051469151804394L;

    /**
     * Dates are plain strings, not parsed or checked here.
     */
    private String actualShipDate;

    private String scheduledDeliveryDate;

    private String shipmentNumber;

    private List<CartonWithSku> cartonWithSku;

    private List<ShipmentSKU> shipmentSku;

    private String shipmentStatusCode;

    private String shipmentStatusDescription;

    /**
     * orderStatus is the only field with a setter. The rest have getters only, are never assigned
     * in this class, and may be null.
     */
    private OrderStatus orderStatus;

    /**
     * @return Returns the orderStatus.
     */
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * @param orderStatus
     *            The orderStatus to set.
     */
    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @return Returns the actualShipDate.
     */
    public String getActualShipDate() {
        return actualShipDate;
    }

    /**
     * @return Returns the scheduledDeliveryDate.
     */
    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    /**
     * @return Returns the shipmentNumber.
     */
    public String getShipmentNumber() {
        return shipmentNumber;
    }

    /**
     * @return Returns the cartonWithSku.
     */
    public List<CartonWithSku> getCartonWithSku() {
        return cartonWithSku;
    }

    /**
     * @return Returns the shipmentSku.
     */
    public List<ShipmentSKU> getShipmentSku() {
        return shipmentSku;
    }

    /**
     * @return Returns the shipmentStatusCode.
     */
    public String getShipmentStatusCode() {
        return shipmentStatusCode;
    }

    /**
     * @return Returns the shipmentStatusDescription.
     */
    public String getShipmentStatusDescription() {
        return shipmentStatusDescription;
    }

}
