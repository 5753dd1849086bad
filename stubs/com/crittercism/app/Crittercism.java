/*
 * Stand-in for the crash-report library's public facade (no registry serves it). It hands every call
 * to the library's own internals in com.crittercism.core (project files), whose Agent records the
 * breadcrumbs, handled exceptions and sessions and sends them to the report server.
 */
package com.crittercism.app;

import android.content.Context;

import com.crittercism.core.Agent;

public final class Crittercism {

    private Crittercism() {
    }

    /** Starts the agent once; later calls do nothing. */
    public static synchronized void initialize(Context context, String appId) {
        Agent.initialize(context, appId, new AppConfig());
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Agent.leaveBreadcrumb(breadcrumb);
    }

    public static void logHandledException(Throwable throwable) {
        Agent.logHandledException(throwable);
    }
}
