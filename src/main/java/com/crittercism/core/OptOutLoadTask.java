package com.crittercism.core;

/**
 * Task for checking opt out status that the current thread can join on
 *
 */
public final class OptOutLoadTask extends GuardedTask
{
    private OptOutManager optOutManager;
    
    public OptOutLoadTask(OptOutManager optOutManager)
    {
        this.optOutManager = optOutManager;
    }

    /**
     * The result reaches callers through the manager's optedOut field. The returned value is
     * ignored.
     */
    public final void execute() {
         optOutManager.loadOptOutStatus();
    }

}
