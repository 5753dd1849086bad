/*
 * Receives EventMessage updates; UpdateTermsFragment implements it and registers with EventBus as
 * an observer.
 */
package com.pelvinex.internal;

public interface UpdateListener {
    void update(EventMessage eventMessage);
}
