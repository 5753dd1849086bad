/*
 * Pairs the closed-order and open-order views of a user's shipments; either one may be null,
 * because nothing in this class sets them.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

@SuppressWarnings("unused")
public class OrderTracking {
    private ClosedShipment closedShipment;
    private OpenShipment openShipment;


    public OpenShipment getOpenShipment() {
        return openShipment;
    }

    public ClosedShipment getClosedShipment() {
        return closedShipment;
    }
}
