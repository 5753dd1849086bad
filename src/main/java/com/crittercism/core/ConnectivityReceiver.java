/*
 * Broadcast receiver that turns each received intent into a connection breadcrumb on the agent, by
 * checking the network itself rather than reading the intent's extras.
 */
package com.crittercism.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts a ConnectionEvent each time the connectivity or Wi-Fi state changes.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    private final Context context;
    private final Agent agent;

    public ConnectivityReceiver(Context context, Agent agent) {
        this.context = context;
        this.agent = agent;
    }

    @Override
    public final void onReceive(Context c, Intent intent) {
        // Uses the stored context, not the one passed in; an UNKNOWN state, such as a missing
        // permission, posts nothing at all.
        NetworkState state = new ConnectionChecker(context).checkStatus();
        if (state == NetworkState.CONNECTED) {
            agent.postEvent(new ConnectionEvent(ConnectionType.CONNECTED));
        } else if (state == NetworkState.NOT_CONNECTED) {
            agent.postEvent(new ConnectionEvent(ConnectionType.DISCONNECTED));
        }
    }
}
