/*
 * Whether a connection event records the device as connected or disconnected.
 */
package com.crittercism.core;

public enum ConnectionType {
    CONNECTED, DISCONNECTED
}
