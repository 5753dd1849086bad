package com.pelvinex.internal;

import java.util.Vector;

/**
 * Provides the basic behaviors for events that can be observed.
 */
public class Observable
{
    private boolean changed = false;
    /**
     * Observers are kept in insertion order, and addObserver never stores the same one twice.
     */
    private Vector<UpdateListener> observers;

    /**
     * Constructs an <code>Observable</code> object.
     */
	public Observable ( )
    {
        this.observers = (new Vector<UpdateListener>());
    }

    /**
     * Adds an observer to the set of observers for this object.  The same
     * observer is not added twice.
     *
     * @param obs an observer to be added.
     */
    public synchronized void addObserver (final UpdateListener obs)
    {
        if
        (!this.observers.contains(obs))
        {
            this.observers.addElement(obs);
        }

    }

    /**
     * Deletes an observer from the set of observers of this object.
     *
     * @param obs the observer to be deleted.
     */
    public synchronized void removeObserver (final UpdateListener obs)
    {
        this.observers.removeElement(obs);
    }

    /**
     * Clear the observer list so that this <code>Observable</code>
     * no longer has <code>Observers</code>.
     */
    public synchronized void clearObservers ( )
    {
        this.observers.removeAllElements();
    }

    /**
     * Marks this <code>Observable</code> object as
     * changed.
     */
    protected final synchronized void setChanged ( ) {
        this.changed = true;
    }

    /**
     * Indicates that this object has no longer changed, or that it has
     * already notified all of its observers of its most recent change.
     * This method is called automatically by
     * <code>notifyObservers</code>.
     */
    private synchronized void clearChanged ( ) {
        this.changed = false;
    }


    /**
     * Notifies the observers, last added first, if this object has changed,
     * and clears the changed flag.
     */
    public void notifyObservers(final EventMessage eventMessage) {
        // The list is copied under the lock and listeners are called outside it. An update may
        // therefore add or remove observers without affecting this pass, and an observer removed
        // mid-pass still gets this event.
        Object[] arrLocal;

        synchronized (this) {
            // Without a prior setChanged this does nothing. Each setChanged allows exactly one
            // notification, because the flag is cleared before listeners run.
            if (!changed)
                return;
            arrLocal = observers.toArray();
            clearChanged();
        }

        for (int i = arrLocal.length-1; i>=0; i--)
             ((UpdateListener)arrLocal[i]).update(eventMessage);
    }



public synchronized void checkObservers ( )
{
    int i = 0;
    for (i = 0; i < this.observers.size(); i++)
    {
        final UpdateListener gene = this.observers.get(i);

    }
}

}
