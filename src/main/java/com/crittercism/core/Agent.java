package com.crittercism.core;

import android.content.Context;

import com.crittercism.app.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * The library's running instance, started once by the facade. It keeps the breadcrumb trail of the
 * session, starts and ends sessions with the app's activities, and reports handled exceptions to
 * the report server, whose address is the system property "crittercism.url" (nothing is sent
 * without it; reports wait in the app's files).
 */
public final class Agent implements StartupCallback {

    private static Agent instance;

    final Context context;
    final String appId;
    final String baseUrl;
    final AppVersionInfo version;
    final SettingsStore settings;
    final SessionHolder sessions = new SessionHolder();
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Event> breadcrumbs = new ArrayList<Event>();
    private ErrorReporter handledExceptions;
    private ErrorReporter libraryErrors;

    private Agent(Context context, String appId, AppConfig config) {
        this.context = context;
        this.appId = appId;
        baseUrl = System.getProperty("crittercism.url");
        version = new AppVersionInfo(context, config);
        settings = new SettingsStore(context);
    }

    public static synchronized Agent getInstance() {
        return instance;
    }

    public static SettingsStore getSettings() {
        return getInstance().settings;
    }

    public static void initialize(Context context, String appId, AppConfig config) {
        Agent agent;
        synchronized (Agent.class) {
            if (instance != null) {
                return;
            }
            Context app = context.getApplicationContext();
            DeviceData.context = app;
            agent = new Agent(app, appId, config);
            agent.handledExceptions = new ErrorReporter(agent, "/v1/errors");
            agent.libraryErrors = new ErrorReporter(agent, "/v1/sdkerrors");
            instance = agent;
        }
        Logger.setReporter(agent.libraryErrors);
        Logger.state = ReportState.ENABLED;
        ConnectionStatus status = new ConnectionStatus(agent.context);
        ActivityLifecycleTracker.register(status, new ActivityLifecycleTracker(status, agent, agent));
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Agent agent = getInstance();
        if (agent != null) {
            agent.postEvent(new EventBus(EventKind.BREADCRUMB, breadcrumb));
        }
    }

    public static void logHandledException(Throwable throwable) {
        Agent agent = getInstance();
        if (agent != null) {
            ErrorReporter reporter = agent.handledExceptions;
            ErrorReporter.SubmitTask task = reporter.new SubmitTask(throwable, Thread.currentThread().getId());
            if (!reporter.deferredTasks.defer(task)) {
                reporter.executor.execute(task);
            }
        }
    }

    public final synchronized void postEvent(Event event) {
        breadcrumbs.add(event);
    }

    final synchronized JSONArray getBreadcrumbs() {
        JSONArray trail = new JSONArray();
        for (Event event : breadcrumbs) {
            trail.put(event.getJsonArray());
        }
        return trail;
    }

    /** Reports held back before the app showed its first activity go out now. */
    @Override
    public final void onFirstActivity() {
        handledExceptions.deferredTasks.release(executor);
        libraryErrors.deferredTasks.release(executor);
    }

    /** The app came to the foreground: a new session id, and the app load is sent. */
    final void startSession() {
        sessions.refreshSessionId(settings);
        SessionId id = sessions.getSessionId();
        if (id != null) {
            id.save(settings, SettingKey.SESSION_ID_SETTING.storeName, SettingKey.SESSION_ID_SETTING.key);
        }
        Guard guard = new Guard(settings.optOutManager);
        executor.execute(new AppLoadTask(new AppLoader(guard), new ProfileAction(this),
                new OkHttpConnection(this), context, new DeviceProfile(this),
                new ApkChecksum(guard, executor)));
    }

    /** The app went to the background: the next session starts a new trail. */
    final synchronized void endSession() {
        breadcrumbs.clear();
    }
}
