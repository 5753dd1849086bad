/*
 * Three values for whether the network is connected, not connected or unknown.
 */
package com.crittercism.core;

public enum NetworkState {
    UNKNOWN, NOT_CONNECTED, CONNECTED
}
