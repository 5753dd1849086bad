/*
 * Groups the boxes sent under one shipment number with the carrier name and code and the latest
 * scan time as text; callers reach each box through getBoxDetails.
 */
package com.talterel.mobile.common.access.nephos.model.order.trackshipment;

import java.util.List;

public class Shipment {
    private String shipmentNumber;
    private String sourceCarrier;
    private String sourceCarrierCd;
    private String latestScanDateTime;
    /**
     * Null until assigned; check before iterating.
     */
    private List<BoxDetail> boxDetails = null;

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getSourceCarrier() {
        return sourceCarrier;
    }

    public String getSourceCarrierCd() {
        return sourceCarrierCd;
    }

    public String getLatestScanDateTime() {
        return latestScanDateTime;
    }

    public List<BoxDetail> getBoxDetails() {
        return boxDetails;
    }
}
