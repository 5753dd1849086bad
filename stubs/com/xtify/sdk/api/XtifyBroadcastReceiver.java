/*
 * Stand-in for the Xtify push SDK's receiver base (com.xtify.sdk.api.XtifyBroadcastReceiver): a
 * broadcast with action MESSAGE hands its extras (NOTIF_ACTION_TYPE, NOTIF_ACTION_DATA,
 * NOTIFICATION_TITLE, NOTIFICATION_CONTENT) to onMessage, REGISTERED calls onRegistered and ERROR
 * calls onC2dmError with its "error" extra.
 */
package com.xtify.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XtifyBroadcastReceiver extends BroadcastReceiver {
    public static final String MESSAGE = "com.xtify.sdk.MESSAGE";
    public static final String REGISTERED = "com.xtify.sdk.REGISTERED";
    public static final String ERROR = "com.xtify.sdk.ERROR";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MESSAGE.equals(action)) {
            onMessage(context, intent.getExtras());
        } else if (REGISTERED.equals(action)) {
            onRegistered(context);
        } else if (ERROR.equals(action)) {
            onC2dmError(context, intent.getStringExtra("error"));
        }
    }

    protected abstract void onMessage(Context context, android.os.Bundle msgExtras);

    protected abstract void onRegistered(Context context);

    protected abstract void onC2dmError(Context context, String errorId);
}
