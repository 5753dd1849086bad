package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Channel values as the service names them.
 */
public enum Channel {
    MobileSdk
}
