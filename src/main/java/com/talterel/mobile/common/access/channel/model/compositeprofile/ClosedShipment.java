/*
 * Holds the ship-to name, address and type for closed orders, plus their shipments. Every field is
 * a String apart from the shipment list. No constructor or setter writes the fields, so on an
 * instance made with new every getter returns null.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

import java.util.List;

@SuppressWarnings("unused")
public class ClosedShipment {
    private String shiptoZip;
    private String shiptoState;
    private String shiptoAddress2;
    private String shiptoAddress1;
    private String shiptoLastName;
    /**
     * Each element carries one shipment's status, dates and SKU lines, which are read the same way
     * as in the open-order holder.
     */
    private List<Shipment> shipment;
    private String shiptoFirstName;
    private String shiptoCity;
    private String shiptoType;


    public List<Shipment> getShipment() {
        return shipment;
    }

    public String getShiptoAddress1() {
        return shiptoAddress1;
    }

    public String getShiptoAddress2() {
        return shiptoAddress2;
    }

    public String getShiptoCity() {
        return shiptoCity;
    }

    public String getShiptoFirstName() {
        return shiptoFirstName;
    }

    public String getShiptoLastName() {
        return shiptoLastName;
    }

    public String getShiptoState() {
        return shiptoState;
    }

    public String getShiptoType() {
        return shiptoType;
    }

    public String getShiptoZip() {
        return shiptoZip;
    }

}
