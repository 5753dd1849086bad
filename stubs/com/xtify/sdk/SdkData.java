/*
 * Stand-in for the Xtify push SDK's settings (com.xtify.sdk.SdkData): keeps whether the SDK
 * shows its own notifications.
 */
package com.xtify.sdk;

import android.content.Context;

public class SdkData {
    private static boolean defaultNotification = true;

    public static void enableDefaultNotification(Context context, boolean enable) {
        defaultNotification = enable;
    }
}
