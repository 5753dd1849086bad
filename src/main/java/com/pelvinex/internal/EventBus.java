/*
 * Lazily created singleton over Observable that posts EventMessage objects to UpdateListener
 * observers. Posting, adding, removing and clearing observers all defer to the base class.
 */
package com.pelvinex.internal;

/**
 * Singleton event bus. Registered observers are notified with EventMessage objects.
 */

public final class EventBus extends Observable {

    private static EventBus instance;

    private EventBus(){
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static EventBus getInstance(){
        if(instance == null){
            instance = new EventBus();
        }

        return instance;
    }

    @Override
    public final void addObserver(UpdateListener o){
        super.addObserver(o);
    }

    @Override
    public synchronized final void removeObserver(UpdateListener listener) {
        super.removeObserver(listener);
    }

    @Override
    public synchronized final void clearObservers(){
        super.clearObservers();
    }

    @Override
    public final void notifyObservers(EventMessage s) {
        // Every post sets the changed flag and runs checkObservers before handing the message on.
        super.setChanged();
        super.checkObservers();
        super.notifyObservers(s);
    }

    @Override
    public final void checkObservers(){
        super.checkObservers();
    }

}
