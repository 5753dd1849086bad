/*
 * Base for metrics that describe one connectivity type, using the Android type constant the
 * subclass passes in. The metric's value is a JSON object of three flags read from the
 * ConnectivityManager.
 */
package com.crittercism.core;

import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports whether one connection type is available, connected and roaming, or null when it
 * cannot be read.
 */
public abstract class NetworkInfo implements Metric {

    private final int type;

    protected NetworkInfo(int type) {
        this.type = type;
    }

    @Override
    public final Object getValue() {
        // Relies on DeviceData.context being set; returning null here makes DeviceProfile leave
        // the key out.
        try {
            ConnectivityManager cm = (ConnectivityManager) DeviceData.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm.getNetworkInfo(type);
            if (info == null) {
                return null;
            }
            return new JSONObject().put("available", info.isAvailable())
                    .put("connected", info.isConnected())
                    .put("roaming", info.isRoaming());
        } catch (SecurityException e) {
            // A missing network-state permission gives null instead of failing the whole profile.
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}
