package com.crittercism.core;

import android.content.Context;

import com.crittercism.app.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's running instance: started once by the facade, it keeps the breadcrumbs and hands
 * handled exceptions and sessions on to be reported.
 */
public final class Agent {

    private static Agent instance;

    final Context context;
    final String appId;
    final AppConfig config;
    final List<String> breadcrumbs = new ArrayList<String>();

    private Agent(Context context, String appId, AppConfig config) {
        this.context = context;
        this.appId = appId;
        this.config = config;
    }

    public static synchronized void initialize(Context context, String appId, AppConfig config) {
        if (instance == null) {
            instance = new Agent(context.getApplicationContext(), appId, config);
        }
    }

    public static synchronized void leaveBreadcrumb(String breadcrumb) {
        if (instance != null) {
            instance.breadcrumbs.add(breadcrumb);
        }
    }

    public static synchronized void logHandledException(Throwable throwable) {
    }
}
