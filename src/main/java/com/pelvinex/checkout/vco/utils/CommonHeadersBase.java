package com.pelvinex.checkout.vco.utils;

import android.support.v4.util.ArrayMap;

import com.pelvinex.internal.CheckoutSession;

/**
 * Common header base class for header classes.
 */
 
public abstract class CommonHeadersBase {
	
   
    /**
     * Default constructor.
     */
    protected CommonHeadersBase() {

    }

    /**
     * Adds the common headers to the given map.
     * @param ahm Map to fill with the common headers.
     */
    protected static void addCommonHeaders(ArrayMap ahm) {
        // Every value is read again on each call, so TS is the current time in milliseconds,
        // written as a decimal string.
        ahm.put("MOBILE_OS_VERSION", android.os.Build.VERSION.RELEASE);
        // Numbers become strings by concatenation, e.g. API level 23 gives "23".
        ahm.put("MOBILE_OS_API_LEVEL", android.os.Build.VERSION.SDK_INT + "");
        ahm.put("MOBILE_SDK_VERSION", "5.5.0");
        // Brand and model are joined by one space, e.g. "google" and "Pixel" give "google Pixel".
        ahm.put("MOBILE_DEVICE", android.os.Build.BRAND + " " + android.os.Build.MODEL);
        ahm.put("MOBILE_OS", "ANDROID");
        ahm.put("ENV", CheckoutSession.getInstance().getProfile().getEnvironment());
        ahm.put("x-merchant-api-key", CheckoutSession.getInstance().getProfile().getApiKey());
        ahm.put("XCL", CheckoutSession.getInstance().getProfile().getProfileName());
        ahm.put("ME", CheckoutSession.getInstance().getProfile().getMerchantId());
        ahm.put("O", "MOBILESDK");
        ahm.put("T", "E");
        ahm.put("RTY", "OUT");
        ahm.put("TS", System.currentTimeMillis() + "");
    }
}
