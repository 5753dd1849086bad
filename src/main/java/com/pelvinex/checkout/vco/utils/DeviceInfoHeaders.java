package com.pelvinex.checkout.vco.utils;

import android.support.v4.util.ArrayMap;

/**
 * Header class to supply headers for device info calls.
 */

public final class DeviceInfoHeaders extends CommonHeadersBase{

    /**
     * Creates the header map for device info calls.
     * @return Map containing device info headers.
     */
    public static ArrayMap createDeviceInfoHeaders() {
        // Common headers go in first, then the three device-info entries. A new instance is built
        // on each call.
        ArrayMap ahm = new ArrayMap<String, String>();
        addCommonHeaders(ahm);
        ahm.put("TY", "REQUEST");
        ahm.put("LL", "INFO");
        ahm.put("E", "DEVICE_INFO");
        return ahm;
    }
}
