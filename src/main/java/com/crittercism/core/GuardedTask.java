package com.crittercism.core;

/**
 * A task that automatically submits uncaught exceptions to Crittercism.
 *
 */
public abstract class GuardedTask implements Runnable {

    public final void run() {
        try {
            execute();
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so stopping a thread still works. Any other throwable is
            // reported instead of escaping the thread.
            throw td;
        } catch (Throwable t) {
            Logger.reportThrowable(t);
        }
    }
    
    public abstract void execute();
}
