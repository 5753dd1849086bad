/*
 * Holds three device strings (maker, OS version and device type), each with a getter and setter.
 * Nothing is checked or defaulted, so a field that is never set stays null.
 */
package com.pelvinex.internal;

/**
 * DeviceDetails as the service reads and writes it (JSON fields by name).
 */
public class DeviceDetails implements java.io.Serializable {
    private String manufacturer;
    private String osVersion;
    /**
     * Free text; no set of values is enforced here.
     */
    private String deviceType;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
