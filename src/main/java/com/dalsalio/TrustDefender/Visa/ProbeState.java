/*
 * Tracks a probe's lifecycle in volatile flags guarded by a read-write lock, plus two one-shot
 * latches that let other threads wait for startup and stop to complete. tryBegin claims the
 * running flag and creates a fresh start latch; setRunning then records the outcome and releases
 * threads blocked in awaitStart. tryStartup/endStartup and tryClosing mark phases that tryStop
 * consults before it creates the stop latch. finishStop releases that latch for awaitStop. Latches
 * are copied out under the lock and awaited or counted down outside it, so no lock is held while
 * blocking.
 */
package com.dalsalio.TrustDefender.Visa;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class ProbeState implements Check {
    private static final String TAG = ErrorReporter.getTag(ProbeState.class);
    private final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    volatile boolean running = false;
    volatile boolean starting = false;
    volatile boolean ready = false;
    volatile boolean closing = false;
    volatile boolean stopping = false;
    CountDownLatch startLatch = null;
    CountDownLatch stopLatch = null;

    final boolean isRunning() {
        this.stateLock.readLock().lock();
        try {
            return this.running;
        } finally {
            this.stateLock.readLock().unlock();
        }
    }

    /**
     * True only while running, after the latch from tryBegin has been counted down by setRunning.
     */
    final boolean isStarted() {
        this.stateLock.readLock().lock();
        try {
            return this.running && this.startLatch.getCount() == 0;
        } finally {
            this.stateLock.readLock().unlock();
        }
    }

    /**
     * Returns false if already running; otherwise it sets running and a new single-count latch
     * under the write lock, so two concurrent callers cannot both succeed.
     */
    final boolean tryBegin() {
        boolean result = true;
        this.stateLock.writeLock().lock();
        try {
            if (this.running) {
                result = false;
                return result;
            }
            this.running = true;
            this.startLatch = new CountDownLatch(1);
            return result;
        } finally {
            this.stateLock.writeLock().unlock();
        }
    }

    /**
     * Counts the latch down outside the lock to wake awaitStart threads; with running false they
     * see failure. A repeat call does nothing more, because countDown on a latch already at zero
     * has no effect.
     */
    final void setRunning(boolean running) {
        CountDownLatch countDownLatch = null;
        this.stateLock.readLock().lock();
        try {
            this.running = running;
            countDownLatch = this.startLatch;
        } finally {
            this.stateLock.readLock().unlock();
        }
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /**
     * True only while running and before setRunning has counted the start latch down.
     */
    final boolean isStartPending() {
        CountDownLatch countDownLatch = null;
        this.stateLock.readLock().lock();
        try {
            if (this.running) {
                countDownLatch = this.startLatch;
            }
        } finally {
            this.stateLock.readLock().unlock();
        }
        return countDownLatch != null && countDownLatch.getCount() > 0;
    }

    /**
     * Returns false at once if no start is in progress.
     */
    final boolean awaitStart(int timeoutMillis) {
        CountDownLatch countDownLatch;
        this.stateLock.readLock().lock();
        try {
            if (!this.running || this.startLatch == null) {
                ErrorReporter.trace();
                return false;
            }
            countDownLatch = this.startLatch;
        } finally {
            this.stateLock.readLock().unlock();
        }
        ErrorReporter.trace();
        boolean finished = false;
        try {
            // For example, with timeoutMillis 500 and no setRunning call, await returns false
            // after 500 ms, a warning is logged and the method returns false.
            finished = countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            if (!finished) {
                ErrorReporter.warn();
            }
        } catch (InterruptedException e) {
            ErrorReporter.logInterrupted();
        }
        this.stateLock.readLock().lock();
        try {
            // Running is re-read after the wait, so a setRunning(false) that released the latch
            // reports failure rather than success.
            return this.running && finished;
        } finally {
            this.stateLock.readLock().unlock();
        }
    }

    /**
     * Only one caller can enter the startup phase until endStartup clears the flag; entering also
     * clears ready, so check() reports false during startup.
     */
    final boolean tryStartup() {
        boolean result = true;
        this.stateLock.writeLock().lock();
        try {
            if (this.starting) {
                result = false;
                return result;
            }
            this.starting = true;
            this.ready = false;
            return result;
        } finally {
            this.stateLock.writeLock().unlock();
        }
    }

    final void endStartup() {
        this.stateLock.writeLock().lock();
        try {
            this.starting = false;
        } finally {
            this.stateLock.writeLock().unlock();
        }
    }

    @Override
    public final boolean check() {
        this.stateLock.readLock().lock();
        try {
            return this.ready;
        } finally {
            this.stateLock.readLock().unlock();
        }
    }

    final boolean tryClosing() {
        boolean result = true;
        ErrorReporter.trace();
        this.stateLock.writeLock().lock();
        try {
            if (this.closing) {
                result = false;
                return result;
            }
            this.closing = true;
            return result;
        } finally {
            this.stateLock.writeLock().unlock();
        }
    }

    /**
     * Returns true only on the branch that creates the stop latch. When closing is set, the
     * request is consumed instead: closing is cleared and false returned, so a later call can
     * start the stop.
     */
    final boolean tryStop(boolean returnLock) {
        this.stateLock.writeLock().lock();
        try {
            // Already stopping, or asked to stop while a startup is in progress: nothing to do.
            if (this.stopping) {
            } else if (returnLock && this.starting) {
            } else if (!this.closing) {
                this.stopping = true;
                this.stopLatch = new CountDownLatch(1);
                return true;
            } else {
                ErrorReporter.trace();
                this.closing = false;
            }
        } finally {
            this.stateLock.writeLock().unlock();
        }
        return false;
    }

    /**
     * Acts only while a stop is in progress; it clears stopping and closing, so a second call
     * finds nothing to release.
     */
    final void finishStop() {
        CountDownLatch countDownLatch = null;
        this.stateLock.readLock().lock();
        try {
            if (this.stopping) {
                this.stopping = false;
                this.closing = false;
                countDownLatch = this.stopLatch;
            }
        } finally {
            this.stateLock.readLock().unlock();
        }
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /**
     * Returns true immediately when no stop is pending. Otherwise it blocks without a timeout
     * until finishStop, and an interrupt yields false whatever check() reports.
     */
    final boolean awaitStop() {
        CountDownLatch countDownLatch;
        this.stateLock.readLock().lock();
        try {
            if (!this.stopping || this.stopLatch == null) {
                ErrorReporter.trace();
                return true;
            }
            countDownLatch = this.stopLatch;
        } finally {
            this.stateLock.readLock().unlock();
        }
        ErrorReporter.trace();
        try {
            countDownLatch.await();
            return true;
        } catch (InterruptedException e) {
            if (check()) {
                ErrorReporter.trace();
                return false;
            }
            ErrorReporter.logInterrupted();
            return false;
        }
    }

    /**
     * True only between tryStop creating the stop latch and finishStop releasing it.
     */
    final boolean isStopPending() {
        CountDownLatch countDownLatch = null;
        this.stateLock.readLock().lock();
        try {
            if (this.stopping) {
                countDownLatch = this.stopLatch;
            }
        } finally {
            this.stateLock.readLock().unlock();
        }
        return countDownLatch != null && countDownLatch.getCount() > 0;
    }
}
