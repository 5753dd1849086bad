package com.crittercism.core;

/**
 * Receives the answer of the report server: its status code (0 when it could not be reached) and
 * body.
 */
public interface Callback {

    public void onResponse(int status, String body);
}
