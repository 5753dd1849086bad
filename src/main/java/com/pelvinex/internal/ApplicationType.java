package com.pelvinex.internal;

/**
 * ApplicationType values as the service names them.
 */
public enum ApplicationType {
    LightboxTW
}
