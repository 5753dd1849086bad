/*
 * Stand-in for the Xtify push SDK's entry point (com.xtify.sdk.api.XtifySDK), which can't be had
 * here: start() keeps the app key and project number and gives the device an xid; metrics are
 * only logged. No push server is reached; XtifyBroadcastReceiver delivers messages sent to it.
 */
package com.xtify.sdk.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class XtifySDK {
    private static String appKey;
    private static String xid;

    public static void start(Context context, String key, String projectNumber) {
        appKey = key;
        xid = UUID.nameUUIDFromBytes((context.getPackageName() + key + projectNumber).getBytes()).toString();
        Log.d("XtifySDK", "started for " + key + ", xid " + xid);
    }

    /** The device's id with the push service, null until start(). */
    public static String getXidKey(Context context) {
        return xid;
    }

    public static void addMetric(Context context, String action, String value) {
        Log.d("XtifySDK", "metric " + action + " " + value + " for " + appKey);
    }
}
