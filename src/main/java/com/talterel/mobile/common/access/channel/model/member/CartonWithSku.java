/*
 * Shipping carton record giving a carrier code, a tracking number and the list of scan events for
 * it, all read-only.
 */
package com.talterel.mobile.common.access.channel.model.member;

import java.util.List;

public class CartonWithSku {

    private String carrierCode;
    private String trackingNumber;

    private List<ScanData> scanData;

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public List<ScanData> getScanData() {
        return scanData;
    }

}
