package com.pelvinex.internal;

/**
 * ChannelType values as the service names them.
 */
public enum ChannelType {
    MobileSdk
}
