/*
 * Holds the ship-to name, address and type for open orders, plus their shipments. It has the same
 * fields as the closed-order holder, but it also has a setter for each field. That lets calling
 * code fill or change an open order after it is built. Every field starts as null until its setter
 * runs.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

import java.util.List;

@SuppressWarnings("unused")
public class OpenShipment {
    private String shiptoZip;
    private String shiptoState;
    private String shiptoAddress2;
    private String shiptoAddress1;
    private String shiptoLastName;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter
     * show up in this object.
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

    /**
     * Stores the given reference as it is, so a null or empty list passes through and later edits
     * to the caller's list show up here.
     */
    public void setShipment(List<Shipment> shipment) {
        this.shipment = shipment;
    }

    public void setShiptoAddress1(String shiptoAddress1) {
        this.shiptoAddress1 = shiptoAddress1;
    }

    public void setShiptoAddress2(String shiptoAddress2) {
        this.shiptoAddress2 = shiptoAddress2;
    }

    public void setShiptoCity(String shiptoCity) {
        this.shiptoCity = shiptoCity;
    }

    public void setShiptoFirstName(String shiptoFirstName) {
        this.shiptoFirstName = shiptoFirstName;
    }

    public void setShiptoLastName(String shiptoLastName) {
        this.shiptoLastName = shiptoLastName;
    }

    public void setShiptoState(String shiptoState) {
        this.shiptoState = shiptoState;
    }

    public void setShiptoType(String shiptoType) {
        this.shiptoType = shiptoType;
    }

    public void setShiptoZip(String shiptoZip) {
        this.shiptoZip = shiptoZip;
    }


}
