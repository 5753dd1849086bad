package com.pelvinex.internal;

/**
 * Sees every request of a client before it is sent (onResult) and after its answer (onDone).
 */
public interface ActionListener {
    void onResult(HttpRequest request);

    void onDone();
}
