package com.pelvinex.internal;

/**
 * The state a checkout leaves behind, dropped when the checkout ends.
 */
public final class SdkState {

    private SdkState() {
    }

    public static void reset() {
        CheckoutSession.getInstance().setAuthenticated(false);
        CheckoutFlowData.reset();
    }
}
