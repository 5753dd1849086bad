/*
 * A plain thread that runs the given task; it adds nothing to Thread.
 */
package com.crittercism.core;

public final class WorkerThread extends Thread {

    public WorkerThread(Runnable task) {
        super(task);
    }
}
