/*
 * Each reporter owns one server path and a backlog of unsent reports under the files dir. A
 * SubmitTask builds the report on the agent's executor, copies the backlog into a batch under the
 * cache dir, and appends the new report. It then posts the whole batch, or writes it back as the
 * backlog when no server is set or the URL is malformed. Only a 2xx answer empties the backlog.
 */
package com.crittercism.core;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends exception reports to one path of the report server. A report that cannot be sent stays in
 * the app's files and goes out with the next one.
 */
public final class ErrorReporter {

    private final Agent agent;
    private final String path;
    private final Connection store;
    public final Executor executor;
    public final DeferredTasks deferredTasks = new DeferredTasks();

    public ErrorReporter(Agent agent, String path) {
        this.agent = agent;
        this.path = path;
        this.executor = agent.executor;
        // The folder name comes from the path with slashes turned into underscores, e.g.
        // "/v1/errors" gives "crittercism_v1_errors".
        store = new Connection(new File(agent.context.getFilesDir(), "crittercism" + path.replace('/', '_')));
    }

    /**
     * Reports one throwable with the breadcrumbs of the session, unless the user has opted out.
     */
    public final class SubmitTask extends GuardedTask {

        private final Throwable throwable;
        private final long threadId;

        public SubmitTask(Throwable throwable, long threadId) {
            this.throwable = throwable;
            this.threadId = threadId;
        }

        @Override
        public final void execute() {
            // Checked when the task runs, not when it was queued, so opting out in between drops
            // the report.
            if (agent.settings.optOutManager.isOptedOut()) {
                return;
            }
            JSONArray stack = new JSONArray();
            for (StackTraceElement element : throwable.getStackTrace()) {
                stack.put(element.toString());
            }
            JSONObject report;
            try {
                report = new JSONObject().put("name", throwable.getClass().getName())
                        .put("reason", throwable.getMessage())
                        .put("stacktrace", stack)
                        .put("thread_id", threadId)
                        .put("time", System.currentTimeMillis())
                        .put("breadcrumbs", agent.getBreadcrumbs());
            } catch (JSONException e) {
                // A report that cannot be built is dropped and the backlog is left as it was.
                return;
            }
            // The cache folder has the same name as the backlog folder; save() empties it first,
            // so only the backlog plus the new report are sent.
            Connection batch = new Connection(new File(agent.context.getCacheDir(), "crittercism" + path.replace('/', '_')));
            batch.save(store);
            batch.add(report);
            if (agent.baseUrl == null) {
                // With no server, the batch, now holding the new report, becomes the backlog for
                // the next attempt.
                store.save(batch);
                return;
            }
            try {
                URL url = new URL(agent.baseUrl + path + "/" + agent.appId);
                new SendRequestTask(batch, store, new DeviceProfile(agent), url, new Callback() {
                    @Override
                    public void onResponse(int status, String body) {
                        // A status of 0 (server not reached) or any non-2xx answer keeps the
                        // backlog, so it is sent again with the next report.
                        if (status >= 200 && status < 300) {
                            store.clear();
                        }
                    }
                }, new JsonParser()).run();
            } catch (MalformedURLException e) {
                store.save(batch);
            }
        }
    }
}
