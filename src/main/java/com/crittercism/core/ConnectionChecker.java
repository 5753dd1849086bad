package com.crittercism.core;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Reads whether the device has a connected network.
 */
public final class ConnectionChecker {

    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    /**
     * UNKNOWN when the state cannot be read (no connectivity service, or no permission).
     */
    public final NetworkState checkStatus() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return NetworkState.UNKNOWN;
            }
            android.net.NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return NetworkState.CONNECTED;
            }
            return NetworkState.NOT_CONNECTED;
        } catch (SecurityException e) {
            return NetworkState.UNKNOWN;
        }
    }
}
