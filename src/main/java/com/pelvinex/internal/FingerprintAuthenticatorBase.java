package com.pelvinex.internal;

import android.content.Context;

public abstract  class FingerprintAuthenticatorBase
{
    /**
     * Abstract entry to check the HW on different platforms.
     */
    public abstract boolean checkAvailability( final Context aContext );

    /**
     * Abstract entry to show FP. prompt in which we ask the user to put his thumb on it.
     * @param aLinkedWithPWD indicate if the user is linked with a password, or not.
     */
    public abstract void showAuthDialog( final boolean aLinkedWithPWD );

    /**
     * Return the authentication status done with thumb.
     */
    public abstract boolean isAuthenticated();

    /**
     * For implementations that require reset of fragment for every launch.
     */
    public abstract void reset();

}
