package com.dalsalio.TrustDefender.Visa;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * The device's location over Play services' fused location provider. init connects a client (handle)
 * and makes two requests of `samples` fixes `interval` ms apart: a precise one (primaryHandle) that
 * starts startDelay ms after the client connects (tertiaryHandle) and a low-power one
 * (secondaryHandle) that starts at once (quaternaryHandle). schedule asks for a request's fixes after
 * its delay; release stops them and disconnects.
 */
class BaseService {
    enum Availability {
        API_AVAILABLE,
        API_UNAVAILABLE
    }

    Object handle;
    Object primaryHandle;
    Object secondaryHandle;
    Object tertiaryHandle;
    Object quaternaryHandle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResultCallback<Status> requestFailed;
    private LocationListener listener;

    /** Available with the location classes, a location permission and Play services on the device. */
    final Availability checkAvailability(Context context) {
        PackageQuery packages = new PackageQuery(new LogTag(), context);
        boolean permitted = packages.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName())
                || packages.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName());
        if (permitted && LocationReflection.isLocationSupported()
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return Availability.API_AVAILABLE;
        }
        return Availability.API_UNAVAILABLE;
    }

    final void init(Context context, long interval, long startDelay, int samples, GoogleApiClient.ConnectionCallbacks connected,
            GoogleApiClient.OnConnectionFailedListener connectFailed, ResultCallback<Status> requestFailed) {
        this.requestFailed = requestFailed;
        primaryHandle = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(interval).setNumUpdates(samples);
        secondaryHandle = LocationRequest.create().setPriority(LocationRequest.PRIORITY_LOW_POWER)
                .setInterval(interval).setNumUpdates(samples);
        tertiaryHandle = startDelay;
        quaternaryHandle = 0L;
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
                .addConnectionCallbacks(connected).addOnConnectionFailedListener(connectFailed).build();
        handle = client;
        client.connect();
    }

    /** After the delay (milliseconds), asks for the request's fixes, each handed to the listener. */
    final void schedule(final Object request, Object delay, final LocationListener listener) {
        this.listener = listener;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GoogleApiClient client = (GoogleApiClient) handle;
                if (client != null && client.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(client, (LocationRequest) request, listener)
                            .setResultCallback(requestFailed);
                }
            }
        }, (Long) delay);
    }

    final void release() {
        handler.removeCallbacksAndMessages(null);
        GoogleApiClient client = (GoogleApiClient) handle;
        if (client != null) {
            if (client.isConnected() && listener != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(client, listener);
            }
            client.disconnect();
        }
        handle = null;
    }
}
