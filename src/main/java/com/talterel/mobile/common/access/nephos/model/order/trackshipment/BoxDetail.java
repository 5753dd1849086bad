/*
 * Describes one box in a shipment: its tracking number, status code, and current and original
 * estimated delivery dates as text, plus its EventDetail scans, all read through getters.
 */
package com.talterel.mobile.common.access.nephos.model.order.trackshipment;

import java.util.List;

public class BoxDetail {
    private String boxNumber;
    private String trackingNumber;
    private String currentStatusCd;
    private String currentEstDeliveryDt;
    private String originalEstDeliveryDt;
    /**
     * Null until a list is assigned; getEventDetails returns this same reference, so changes made
     * through it alter this object.
     */
    private List<EventDetail> eventDetails = null;

    public String getCurrentEstDeliveryDt() {
        return currentEstDeliveryDt;
    }

    public String getCurrentStatusCd() {
        return currentStatusCd;
    }

    public String getBoxNumber() {
        return boxNumber;
    }

    public String getOriginalEstDeliveryDt() {
        return originalEstDeliveryDt;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public List<EventDetail> getEventDetails() {
        return eventDetails;
    }
}
