package com.crittercism.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds reports back until the app's first activity is seen, then runs them.
 */
public final class DeferredTasks {

    private List<Runnable> held = new ArrayList<Runnable>();

    /** True when the task is held back for later. */
    public final synchronized boolean defer(Runnable task) {
        if (held == null) {
            return false;
        }
        held.add(task);
        return true;
    }

    public final synchronized void release(Executor executor) {
        if (held != null) {
            for (Runnable task : held) {
                executor.execute(task);
            }
            held = null;
        }
    }
}
