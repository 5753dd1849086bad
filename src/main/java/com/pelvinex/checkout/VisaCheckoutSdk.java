package com.pelvinex.checkout;

import android.content.Context;
import android.os.Build;

import com.pelvinex.internal.VisaCheckoutManager;

/**
 * Entry point of the checkout library: init loads the merchant configuration of the profile and
 * checks the sdk version, then tells the listener; VisaActivity runs a checkout afterwards.
 */
public final class VisaCheckoutSdk {

    private VisaCheckoutSdk() {
    }

    public static void init(Context context, Profile profile, VisaCheckoutSdkInitListener listener) {
        VisaCheckoutManager.getInstance().initializeSdk(context, profile, listener, false);
    }

    /** The checkout runs on Android 4.0 (API 14) and later. */
    public static boolean isSdkAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
