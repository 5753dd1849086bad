/*
 * Passes location failures to the starter's watcher as an int code: the connection result's error
 * code when the client cannot connect, or the status code when a request for fixes comes back
 * unsuccessful.
 */
package com.dalsalio.TrustDefender.Visa;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Tells the starter's reporter when its client cannot connect or a request for fixes fails.
 */
final class FailureCallback implements GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {
    private final Starter starter;

    FailureCallback(Starter starter) {
        this.starter = starter;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        starter.watcher.failed(result.getErrorCode());
    }

    @Override
    public void onResult(Status status) {
        // Successful results are ignored, so the watcher hears only of failures.
        if (!status.isSuccess()) {
            starter.watcher.failed(status.getStatusCode());
        }
    }
}
