/*
 * Saves the session to the store, builds an HTTP request from the device profile, prepares it with
 * the session, and sends it to one URL with the given callback; any throwable is reported by
 * GuardedTask.
 */
package com.crittercism.core;

import java.net.URL;

/**
 * For sending a request to one particular server and stopping
 */
final class SendRequestTask extends GuardedTask
{
    private Connection session;
    private Connection store;
    private DeviceProfile request;
    private URL url;
    private Callback callback;
    private RequestFactory factory;
    
    SendRequestTask(Connection session, Connection store,
            DeviceProfile request,
            URL url,
            Callback callback,
            RequestFactory factory)
    {
        this.session = session;
        this.store = store;
        this.request = request;
        this.url = url;
        this.callback = callback;
        this.factory = factory;
    }
    
    public final void execute() {
        // Saving runs first, so if it throws, no request is built or sent.
        store.save(session);
        HttpRequest req = factory.create(request).prepare(session);
        Target t = new Target(url);
        // run is called directly, so sending happens on the thread executing this task.
        new HttpSender(req, t, true, callback).run();
    }
}
