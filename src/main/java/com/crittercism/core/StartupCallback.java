package com.crittercism.core;

public interface StartupCallback {

    /** Called once, when the first activity is seen. */
    public void onFirstActivity();
}
