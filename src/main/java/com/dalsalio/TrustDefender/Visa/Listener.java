package com.dalsalio.TrustDefender.Visa;

import android.location.Location;

/**
 * Takes each location fix that the location starter gets.
 */
interface Listener {
    void located(Location location);
}
