package com.pelvinex.checkout;

/**
 * Told how VisaCheckoutSdk.init ended: status 0 "success", else the reason (1 merchant, 2 sdk
 * version, 3 android version, 5 missing parameter, 6 internal error).
 */
public interface VisaCheckoutSdkInitListener {
    void status(int code, String message);
}
