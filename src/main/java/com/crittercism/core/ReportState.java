/*
 * Int codes 0 and 1 for the uninitialized and enabled states.
 */
package com.crittercism.core;

/**
 * Values of Logger.state.
 */
public final class ReportState {
    public static final int UNINITIALIZED = 0;
    public static final int ENABLED = 1;
}
