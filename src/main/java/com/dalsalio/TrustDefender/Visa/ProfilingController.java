/*
 * A single lazily created controller whose one daemon worker thread runs profile sends and app
 * scans one at a time, in the order queued. init must come first: before it, doProfileRequest
 * returns THM_NotYet and doBackgroundScan drops the request. The instance's lock guards the shared
 * result, current and pendingScan; profilingEnabled and location are volatile and are read without
 * it.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The library's entry point. init takes the configuration once. doProfileRequest collects the
 * device's attributes on the library's thread, sends them with the session id to the profiling
 * server named by the configuration (retrying a failed exchange retryTimes times) and hands the
 * result to the profile's CompletionCallback; with registerForLocationServices, the last location fix
 * (Starter) goes with it. doBackgroundScan later sends the checksums of the installed apps. Once the
 * screen has been off for blockDelaySeconds, profiling is blocked (ScreenStateReceiver): the exchange
 * under way is cancelled, and a scan asked for meanwhile waits until the screen is on again.
 */
public final class ProfilingController {
    static final String TAG = ErrorReporter.getTag(ProfilingController.class);
    private static final int TIMEOUT_MILLIS = 10000;
    /**
     * Characters each profile attribute is cut to, through the tracker's default limit.
     */
    private static final int DEFAULT_LIMIT = 255;
    /**
     * Own limit for the comma-joined app list of a scan.
     */
    private static final int APPS_LIMIT = 8192;
    /**
     * Fixes come 60 s apart, three per request; the precise request starts 30 s after the client
     * connects.
     */
    private static final long LOCATION_INTERVAL_MILLIS = 60000;
    private static final long LOCATION_START_DELAY_MILLIS = 30000;
    private static final int LOCATION_SAMPLES = 3;
    private static ProfilingController instance;

    /**
     * One thread, so scans and profile sends never overlap; daemon threads do not keep the process
     * alive.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpConnectionFactory connections = new OkHttpConnectionFactory();
    private final Starter starter = new Starter();
    /**
     * Latest fix, written by the location listener and read by doProfileRequest without the lock.
     */
    private volatile Location location;
    /**
     * One object reused for every profile; its value, the latest profile's id, is also the session
     * id scans send.
     */
    private final ResultData result = new ResultData(null, ConnectionStatus.THM_NotYet);
    private Config config;
    /**
     * Connection in flight, kept so refresh can cancel it; null between sends.
     */
    private Connection current;
    /**
     * Set when a scan comes due while blocked; refresh(false) runs one scan for all deferred
     * requests.
     */
    private ProfileAction pendingScan;

    volatile boolean screenOn = true;
    volatile boolean profilingEnabled = true;
    long blockDelaySeconds = 30;
    Timer blockTimer;

    private ProfilingController() {
    }

    public static synchronized ProfilingController getInstance() {
        if (instance == null) {
            instance = new ProfilingController();
        }
        return instance;
    }

    public synchronized ConnectionStatus init(Config config) {
        // A second init keeps the first configuration and registers no second receiver.
        if (this.config != null) {
            return ConnectionStatus.THM_Already_Initialised;
        }
        this.config = config;
        // The platform's http.agent property is sent as the User-Agent, with TLS 1.2 asked for on
        // old platforms.
        connections.init(TIMEOUT_MILLIS, System.getProperty("http.agent"), true);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        config.context.registerReceiver(new ScreenStateReceiver(this), filter);
        if (config.registerForLocationServices) {
            starter.start(config.context, LOCATION_INTERVAL_MILLIS, LOCATION_START_DELAY_MILLIS, LOCATION_SAMPLES, new Listener() {
                @Override
                public void located(Location fix) {
                    location = fix;
                }
            }, new Reporter() {
                @Override
                public void failed(int code) {
                    ErrorReporter.log("Location services failed: {}", code);
                    // Any failure logs its code and shuts the starter down; the fix already held
                    // stays in location.
                    starter.shutdown();
                }
            });
        }
        return ConnectionStatus.THM_OK;
    }

    /** Starts profiling for the profile's session id: THM_OK once it is under way. */
    public ConnectionStatus doProfileRequest(final DeviceProfile profile) {
        synchronized (this) {
            if (config == null) {
                return ConnectionStatus.THM_NotYet;
            }
            if (!profilingEnabled) {
                return ConnectionStatus.THM_Blocked;
            }
            // Reset before the task is queued, so getResult shows the newest profile as not yet
            // done.
            result.value = profile.id;
            result.status = ConnectionStatus.THM_NotYet;
        }
        // The fix is taken now, when profiling is asked for, not when the task runs.
        profile.location = location;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Collecting and sending happen on the worker thread; the THM_OK below means only
                // queued.
                ConnectionStatus status = send("/profile", profile.id, collect(config.context, profile));
                synchronized (ProfilingController.this) {
                    result.status = status;
                }
                // Only a CompletionCallback hears back, and it gets the shared result object.
                if (profile.callback instanceof CompletionCallback) {
                    ((CompletionCallback) profile.callback).complete(result);
                }
            }
        });
        return ConnectionStatus.THM_OK;
    }

    public synchronized ResultData getResult() {
        return result;
    }

    /**
     * After delaySeconds, scans the installed apps (the action) and sends their checksums with the
     * session id of the last profile: only on wifi when wifiOnly, only while charging when
     * whileCharging, and once profiling is no longer blocked.
     */
    public void doBackgroundScan(int delaySeconds, final boolean wifiOnly, final boolean whileCharging, final ProfileAction action) {
        if (config == null) {
            return;
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // && binds before ||, so it returns when wifiOnly and not on wifi, or
                // whileCharging and not charging; checked when the delay ends, and a skipped scan
                // is not retried.
                if (wifiOnly && !onWifi(config.context) || whileCharging && !charging(config.context)) {
                    return;
                }
                synchronized (ProfilingController.this) {
                    if (!profilingEnabled) {
                        // Blocked when due: kept for refresh(false) to run later.
                        pendingScan = action;
                        return;
                    }
                }
                // Outside the lock, so refresh can take the lock and cancel this scan's
                // connection.
                scan();
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    /** Called when profiling is blocked or unblocked. */
    synchronized void refresh(boolean blocked) {
        if (blocked) {
            if (current != null) {
                current.cancel();
            }
        } else if (pendingScan != null) {
            pendingScan = null;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    scan();
                }
            });
        }
    }

    private void scan() {
        List<String> apps = new ArrayList<>();
        for (String path : new PackageQuery(new LogTag(), config.context).getNonSystemAppPaths()) {
            apps.add(path + ":" + TextUtil.hashFile(path));
        }
        AnalyticsTracker attributes = new AnalyticsTracker();
        // Cut to APPS_LIMIT; defaultLimit stays 0 here, so no other limit applies.
        attributes.put("apps", TextUtil.join(apps, ","), APPS_LIMIT);
        String sessionId;
        synchronized (this) {
            sessionId = result.value;
        }
        send("/scan", sessionId, attributes);
    }

    /** The device's attributes, each cut to DEFAULT_LIMIT characters; identifiers only as hashes. */
    private static AnalyticsTracker collect(Context context, DeviceProfile profile) {
        AnalyticsTracker attributes = new AnalyticsTracker();
        attributes.defaultLimit = DEFAULT_LIMIT;
        attributes.put("model", BuildInfo.model);
        attributes.put("brand", BuildInfo.brand);
        attributes.put("manufacturer", BuildInfo.manufacturer);
        attributes.put("device", BuildInfo.device);
        attributes.put("build", BuildInfo.display);
        attributes.put("os-version", VersionInfo.release);
        attributes.put("sdk", Integer.toString(VersionInfo.sdkInt));
        // The Android ID is sent only as the result of sha1Safe.
        attributes.put("device-id", TextUtil.sha1Safe(SecureSettingsReflection.getSecureSetting(context.getContentResolver(), "ANDROID_ID")));
        attributes.put("language", Locale.getDefault().toString());
        attributes.put("time-zone", TimeZone.getDefault().getID());
        attributes.put("uptime", Long.toString(ClockReflection.uptimeMillis()));
        attributes.put("block-size", Long.toString(new StatFsWrapper(Environment.getDataDirectory().getPath()).getBlockSize()));
        PackageInfoHolder app = new PackageInfoHolder(new LogTag(), context, context.getPackageName(), PackageReflection.flagsBasic);
        if (app.packageInfo != null) {
            attributes.put("app", app.packageInfo.packageName + " " + app.packageInfo.versionName);
        }
        // Left out when no fix has come or location was not asked for; sent as latitude,longitude.
        if (profile.location != null) {
            attributes.put("location", profile.location.getLatitude() + "," + profile.location.getLongitude());
        }
        try {
            attributes.put("app-checksum", ApkChecksum.apkChecksum(context));
        } catch (InterruptedException e) {
            // An interrupt leaves out only the checksum; the profile is still sent.
            ErrorReporter.logInterrupted();
        }
        return attributes;
    }

    /** Sends the attributes to the profiling server, trying again after a failure; the last status. */
    private ConnectionStatus send(String path, String sessionId, AnalyticsTracker attributes) {
        String url;
        try {
            url = "http://" + config.fpServer + path + "?org_id=" + TextUtil.urlEncode(config.orgId)
                    + "&session_id=" + TextUtil.urlEncode(sessionId);
        } catch (InterruptedException e) {
            return ConnectionStatus.THM_Internal_Error;
        }
        ConnectionStatus status = ConnectionStatus.THM_NotYet;
        // Up to retryTimes + 1 attempts, e.g. 3 for retryTimes 2; when blocked before the first,
        // THM_NotYet is returned.
        for (int attempt = 0; attempt <= config.retryTimes && profilingEnabled; attempt++) {
            // The connection cancels instead of reporting its failures once profiling is blocked.
            Connection connection = connections.create(new Check() {
                @Override
                public boolean check() {
                    return !profilingEnabled;
                }
            });
            synchronized (this) {
                current = connection;
            }
            long code = connection.fetchLength(url, attributes);
            status = connection.getStatus();
            connection.close();
            // fetchLength gives the HTTP status, so any answer but 200, such as 404, is a
            // connection error and retried.
            if (status == ConnectionStatus.THM_OK && code != HttpURLConnection.HTTP_OK) {
                status = ConnectionStatus.THM_Connection_Error;
            }
            if (status == ConnectionStatus.THM_OK) {
                break;
            }
        }
        synchronized (this) {
            current = null;
        }
        return status;
    }

    private static boolean onWifi(Context context) {
        // Without the API wifi is never reported, so wifiOnly scans never run.
        if (!NetworkReflection.isActiveNetworkSupported()) {
            return false;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnectedOrConnecting() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static boolean charging(Context context) {
        // A null receiver just returns the sticky battery intent; any nonzero plugged source
        // counts as charging.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
