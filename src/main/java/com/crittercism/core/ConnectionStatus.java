package com.crittercism.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The app's context as the lifecycle tracker sees it, with its Application when there is one.
 */
public final class ConnectionStatus extends ContextWrapper {

    public final Application application;

    public ConnectionStatus(Context context) {
        super(context);
        Context app = context.getApplicationContext();
        application = app instanceof Application ? (Application) app : null;
    }
}
