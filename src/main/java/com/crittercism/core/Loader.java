package com.crittercism.core;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the send tasks of requests to the report server; the caller runs them. Each kind of
 * request keeps its last batch in a folder of its own under the app's files.
 */
public final class Loader {

    public final List<GuardedTask> tasks = new ArrayList<GuardedTask>();
    private final Context context;

    public Loader(Context context) {
        this.context = context;
    }

    /**
     * Adds a task that sends the batch to baseUrl + path + "/" + appId. Nothing is added when no
     * report server is set.
     */
    public final void enqueue(Connection batch, RequestFactory factory, String baseUrl, String path,
            String appId, DeviceProfile profile, Callback callback) {
        if (baseUrl == null) {
            return;
        }
        try {
            URL url = new URL(baseUrl + path + "/" + appId);
            Connection store = new Connection(new File(context.getFilesDir(),
                    "crittercism" + path.replace('/', '_')));
            tasks.add(new SendRequestTask(batch, store, profile, url, callback, factory));
        } catch (MalformedURLException e) {
            Logger.reportThrowable(e);
        }
    }
}
