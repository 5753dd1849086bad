/*
 * Initialises the base service with connection and failure callbacks, but only when the
 * availability check reports the API available. It then copies the five handles that init filled
 * in into private fields. scheduleRefresh relies on start having succeeded first, because it
 * schedules one shared step over two pairs of those copied handles.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;

class Starter extends BaseService {
    static final String TAG = Logger.tagOf(Starter.class);
    Object handle;
    final Object lock = new Object();
    private Object primaryHandle;
    private Object quaternaryHandle;
    private Object secondaryHandle;
    Listener service;
    volatile boolean started = false;
    private Object tertiaryHandle;
    Reporter watcher;

    final synchronized void start(Context context, long interval, long startDelay, int samples, Listener service, Reporter watcher) {
        if (checkAvailability(context) == Availability.API_AVAILABLE) {
            this.watcher = watcher;
            this.service = service;
            init(context, interval, startDelay, samples, new ConnectionCallback(this), new FailureCallback(this), new FailureCallback(this));
            // These are read only after init, so the copies hold the handles init has just set up.
            this.quaternaryHandle = super.quaternaryHandle;
            this.primaryHandle = super.primaryHandle;
            this.handle = super.handle;
            this.secondaryHandle = super.secondaryHandle;
            this.tertiaryHandle = super.tertiaryHandle;
        }
    }

    final void scheduleRefresh() {
        StepRunnable step = new StepRunnable(this);
        schedule(this.primaryHandle, this.tertiaryHandle, step);
        schedule(this.secondaryHandle, this.quaternaryHandle, step);
    }

    final synchronized void shutdown() {
        release();
    }
}
