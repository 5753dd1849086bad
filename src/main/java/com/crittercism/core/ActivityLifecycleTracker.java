/*
 * Tracks whether the app is in the foreground by counting activities that have resumed and not yet
 * stopped. When the count rises from zero it posts a FOREGROUND event, starts the session tracker
 * and posts a one-time connectivity event; when it falls to zero it posts BACKGROUND and stops the
 * session tracker. Stops and resumes caused by a configuration change are excluded from these
 * transitions. Each resumed activity registers the shared connectivity receiver, and it is
 * unregistered on pause. The static register method attaches a tracker to the Application.
 */
package com.crittercism.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

@SuppressLint("NewApi")
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    // number of resumed activities that have not been stopped yet
    private int activityCount = 0;
    
    // whether or not an activity is being stopped due to configuration change
    // happening
    private boolean configurationChanging = false;

    /**
     * Set after registering on resume and checked on pause, so unregisterReceiver is only called
     * while the receiver is registered; Android throws for an unregistered receiver.
     */
    private boolean receiverRegistered = false;
    private ConnectivityReceiver connectivityReceiver;
    
    /**
     * Limits the initial connectivity event to the first foreground transition.
     */
    private boolean connectivityChecked = false;
    
    /**
     * Whichever of resume, pause or stop arrives first fires onFirstActivity, exactly once.
     */
    private boolean initialized = false;

    private ConnectionStatus application;
    private Agent eventBus;
    private StartupCallback startupCallback;

    public ActivityLifecycleTracker(ConnectionStatus app,
                                    Agent reporter,
                                    StartupCallback startupCallback) {
        application = app;
        eventBus = reporter;
        this.startupCallback = startupCallback;

        Context connStatusBaseContext = app.getBaseContext();

        // One receiver instance is reused for every activity's register and unregister calls.
        connectivityReceiver = new ConnectivityReceiver(connStatusBaseContext, eventBus);
    }

    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public final void onActivityStarted(Activity activity) {
    }

    public final void onActivityResumed(Activity activity) {
        try {

            if (activity != null) {
                if (!initialized) {
                    initialized = true;
                    Logger.setDebugLevel();

                    startupCallback.onFirstActivity();
                }

                // The stop before a configuration change already lowered the count, so no
                // FOREGROUND is posted here; the increment below restores the count.
                if (configurationChanging) {
                    Logger.setDebugLevel();
                    configurationChanging = false;
                } else if (activityCount == 0) {
                    //we are becoming active if the app was previously in the background
                    eventBus.postEvent(new AppStateEvent(AppState.FOREGROUND));
                    SessionTracker.start();
                    
                    // UNKNOWN posts nothing; any known state other than NOT_CONNECTED is reported
                    // as CONNECTED.
                    if (!connectivityChecked) {
                    	connectivityChecked = true;
    	            	Context context = application.getBaseContext();
    	            	ConnectionChecker checker = new ConnectionChecker(context);
    	            	NetworkState state = checker.checkStatus();
    	            	if (state != NetworkState.UNKNOWN) {
    	            		if (state == NetworkState.NOT_CONNECTED) {
    	            			eventBus.postEvent(new ConnectionEvent(ConnectionType.DISCONNECTED));
    	            		} else {
    	            			eventBus.postEvent(new ConnectionEvent(ConnectionType.CONNECTED));
    	            		}
    	            	}
                    }
                } else {
                    // Another activity is still counted as running, so only this activity's resume
                    // is reported.
                    eventBus.postEvent(new EventBus(EventKind.RESUMED, activity.getClass().getName()));
                }

                // Runs in all three branches, so every resume is matched by the decrement in
                // onActivityStopped.
                activityCount += 1;

                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);

                activity.registerReceiver(connectivityReceiver, intentFilter);
                receiverRegistered = true;
            }

        } catch (ThreadDeath td) {
            // ThreadDeath must keep propagating for the thread to stop; any other throwable is
            // reported instead of escaping into lifecycle dispatch.
            throw td;
        } catch (Throwable t) {
            Logger.reportThrowable(t);
        }

    }

    public final void onActivityPaused(Activity activity) {
        if (activity != null) {
            try {
                if (!initialized) {
                    // The tracker was attached after an activity had already resumed, so one
                    // running activity is assumed; for example, that activity's stop then lowers 1
                    // to 0 and posts BACKGROUND.
                    activityCount = 1;
                    initialized = true;
                    Logger.setDebugLevel();

                    startupCallback.onFirstActivity();
                }

                if (receiverRegistered) {
                    activity.unregisterReceiver(connectivityReceiver);
                    receiverRegistered = false;
                }

            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                Logger.reportThrowable(t);
            }
        }
    }

    public final void onActivityStopped(Activity activity) {
        
        if (activity != null) {
            try {
                if (!initialized) {
                    activityCount = 1;
                    initialized = true;

                }

                //if we are the last activity, then we are transitioning to the background
                activityCount -= 1;
                // The count has already dropped, for example from 1 to 0 during a rotation, but
                // BACKGROUND is not posted; the flag makes the next resume skip FOREGROUND.
                if (activity.isChangingConfigurations()) {
                    Logger.setDebugLevel();
                    configurationChanging = true;

                } else if (activityCount == 0) {
                    eventBus.postEvent(new AppStateEvent(AppState.BACKGROUND));
                    SessionTracker.stop(eventBus);
                    
                } else {
                    // Other activities are still running, so only this activity's stop is
                    // reported.
                    eventBus.postEvent(new EventBus(EventKind.STOPPED, activity.getClass().getName()));
                }
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                Logger.reportThrowable(t);
            }
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public final void onActivityDestroyed(Activity activity) {}

    @SuppressLint("NewApi")
    public static void register(ConnectionStatus app, ActivityLifecycleTracker tracker) {

        // registerActivityLifecycleCallbacks exists only from API 14, so on older versions no
        // callbacks are registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Application a = null;

                // Without an Application the exception is caught below and the tracker is not
                // registered.
                if (app.application == null) {
                    throw new MissingApplicationException();
                } else {
                    a = app.application;
                }

                Logger.setDebugLevel();
                a.registerActivityLifecycleCallbacks(tracker);
            } catch (MissingApplicationException m) {
                Logger.setWarningLevel();
            }

        } else {
            Logger.setInfoLevel();
        }
    }

}
