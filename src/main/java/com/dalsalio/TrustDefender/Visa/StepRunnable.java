package com.dalsalio.TrustDefender.Visa;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * Hands each fix of the starter's requests to its listener.
 */
final class StepRunnable implements LocationListener {
    private final Starter starter;

    StepRunnable(Starter starter) {
        this.starter = starter;
    }

    @Override
    public void onLocationChanged(Location location) {
        starter.service.located(location);
    }
}
