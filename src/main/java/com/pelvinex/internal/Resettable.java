/*
 * Declares paired onStart and onStop hooks that implementers must provide.
 */
package com.pelvinex.internal;

public interface Resettable {
    void onStart();
    void onStop();
}
