package com.dalsalio.TrustDefender.Visa;

import java.util.concurrent.CountDownLatch;

/**
 * Holder for a task and its associated count down latch
 */
class LatchedTask implements Runnable
{
    /** Worker */
    Worker worker = null;

    /** Count down latch related to the task. */
    CountDownLatch latch = null;

    /**
     * Holder for the task and related values.
     * @param worker The worker for the task.
     * @param latch The CountDownLatch related to the current task
     */
    public LatchedTask(Worker worker, CountDownLatch latch)
    {
        // Only stores the references; nothing in this class counts the latch down.
        this.worker = worker;
        this.latch = latch;
    }

    /**
     * Not supported, always throws NoSuchMethodError.
     */
    public void run()
    {
        // Running this holder always fails, so it must only carry the worker and latch.
        throw new NoSuchMethodError();
    }
}
