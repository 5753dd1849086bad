/*
 * Stand-in for the Xtify push SDK's rich notification helper (com.xtify.sdk.NotificationsUtility).
 * There is no rich notification server here: the address names the device's xid on none, so a
 * fetch through HttpHelper fails and the app shows nothing.
 */
package com.xtify.sdk;

import android.content.Context;

import com.xtify.sdk.api.XtifySDK;

public class NotificationsUtility {
    public static String getUserRNUrl(Context context) {
        return "rn:?xid=" + XtifySDK.getXidKey(context);
    }
}
