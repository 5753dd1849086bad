package app.staples.mobile.cfa.orders;

import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;

/**
 * Class that holds the display information for a Shipment.
 */
public final class OrderShipmentInfo {

    /**
     * {@link CompositeOrder} object holding a group of related shipments.
     */
    public CompositeOrder compositeOrder;

    /**
     * Order Number of the Shipment
     */
    public String orderNumber;

    /**
     * Order Date of the Shipment
     */
    public String orderDate;

    /**
     * Shipment Number
     */
    public String shipmentNumber;

    /**
     * Formatted Order Status.
     */
    public String orderStatus;

    /**
     * Delivery Window.
     */
    public String deliveryWindow;

    /**
     * Type of the Shipment.
     */
    public String shipmentType;
}
