/*
 * Interface with two no-argument notifications, one for start and one for stop.
 */
package com.rallavan.collect;

public interface Callback {
    void onStart();
    void onStop();
}
