/*
 * Stand-in for the Tune attribution SDK (no registry serves it): a plain stand-in with the members
 * the app calls; events are measured nowhere.
 */
package com.tune;

import android.content.Context;

public class Tune {

    private static Tune instance;

    public static synchronized Tune init(Context context, String advertiserId, String conversionKey) {
        if (instance == null) {
            instance = new Tune();
        }
        return instance;
    }

    /** Null until init. */
    public static synchronized Tune getInstance() {
        return instance;
    }

    public void setUserName(String userName) {
    }

    public void measureEvent(String eventName) {
    }

    public void measureEvent(TuneEvent event) {
    }
}
