/*
 * One shipment within an order. It carries identifiers, a status code with its description, ship
 * and delivery dates, a carrier description and its SKU lines. Every value except the SKU list is
 * a String, including counts, dates and flags. Callers must parse these themselves and handle null
 * or malformed text. There is no constructor or setter, so the fields start as null.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

import java.util.List;

@SuppressWarnings("unused")
public class Shipment {
    private String orderNumber;
    private String shipmentStatusDescription;
    /**
     * The carton count is text, so callers must parse it before doing arithmetic.
     */
    private String numCartons;
    private String actualShipDate;
    private String shipmentStatusCode;
    private String scacDescription;
    private String packageTrackingDetailLevel;
    private String scheduledDeliveryDate;
    private String customerNumber;
    private String locale;
    /**
     * The flag is text as well, not a boolean, so callers compare the string.
     */
    private String exceptionFlag;
    /**
     * Each SKU line carries its own prices, quantities and coupon breakdown.
     */
    private List<ShipmentSku> shipmentSku;
    private String storeId;
    private String shipmentNumber;


    public String getActualShipDate() {
        return actualShipDate;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getExceptionFlag() {
        return exceptionFlag;
    }

    public String getLocale() {
        return locale;
    }

    public String getNumCartons() {
        return numCartons;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPackageTrackingDetailLevel() {
        return packageTrackingDetailLevel;
    }

    public String getScacDescription() {
        return scacDescription;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public List<ShipmentSku> getShipmentSku() {
        return shipmentSku;
    }

    public String getShipmentStatusCode() {
        return shipmentStatusCode;
    }

    public String getShipmentStatusDescription() {
        return shipmentStatusDescription;
    }

    public String getStoreId() {
        return storeId;
    }

}
