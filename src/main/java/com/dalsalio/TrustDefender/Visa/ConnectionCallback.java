/*
 * Handles connection events of a Starter's location client: the first connect schedules the
 * refresh, and a suspension lets the next connect schedule it again.
 */
package com.dalsalio.TrustDefender.Visa;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Once the starter's client is connected, schedules its requests for fixes, once per connection.
 */
final class ConnectionCallback implements GoogleApiClient.ConnectionCallbacks {
    private final Starter starter;

    ConnectionCallback(Starter starter) {
        this.starter = starter;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Check and set share starter.lock, so racing connects schedule once; scheduleRefresh runs
        // outside the lock.
        synchronized (starter.lock) {
            if (starter.started) {
                return;
            }
            starter.started = true;
        }
        starter.scheduleRefresh();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        synchronized (starter.lock) {
            starter.started = false;
        }
    }
}
