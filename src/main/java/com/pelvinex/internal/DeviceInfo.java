/*
 * Records the device's identity once, at construction, from Android settings and build constants;
 * every field is final and has no accessor.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device a sign-in comes from, sent as JSON with the sign-in.
 */
final class DeviceInfo {
    private final String deviceId;
    private final String deviceModel;
    private final String osName = "ANDROID";
    private final String osVersion;
    private final String sdkVersion = "5.5.0";

    DeviceInfo(Context context) {
        // The context must not be null, since its content resolver supplies the ANDROID_ID.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceModel = Build.BRAND + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }
}
