package com.crittercism.core;

/**
 * Where the app load goes: the agent's app id and report server.
 */
public final class OkHttpConnection {

    public final Agent settings;

    public OkHttpConnection(Agent settings) {
        this.settings = settings;
    }
}
