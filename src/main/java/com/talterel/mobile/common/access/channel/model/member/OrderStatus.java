/*
 * Holds only a list of shipments, with a getter and no setter.
 */
package com.talterel.mobile.common.access.channel.model.member;

import java.util.List;

public class OrderStatus {
    private List<Shipment> shipment;

    public List<Shipment> getShipment() {
        return shipment;
    }
}
