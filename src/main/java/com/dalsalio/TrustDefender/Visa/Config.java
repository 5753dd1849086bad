package com.dalsalio.TrustDefender.Visa;

import android.content.Context;

/**
 * What ProfilingController.init takes: the application context, the organisation the profiles are
 * for, the profiling server's host, and how many times a failed exchange is tried again.
 */
public class Config {
    public Context context;
    public String orgId;
    public String fpServer;
    public int retryTimes;
    /** Whether the device's location goes into the profile. */
    public boolean registerForLocationServices;
}
