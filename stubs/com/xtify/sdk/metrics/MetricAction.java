/*
 * Stand-in for the Xtify push SDK's metric names (com.xtify.sdk.metrics.MetricAction).
 */
package com.xtify.sdk.metrics;

public class MetricAction {
    public static final String SN_CLICKED = "SN_CLICKED";
}
