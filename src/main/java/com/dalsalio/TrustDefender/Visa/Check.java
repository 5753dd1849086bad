package com.dalsalio.TrustDefender.Visa;

/**
 * Interface for execution of a check.
 */
interface Check
{
    /**
     * Method to run a check
     * @return The result of the check.
     */
    boolean check();
}
