/*
 * Stand-in for the Taplytics experiments SDK (no registry serves it): a plain stand-in with the
 * members the app calls. With no Taplytics service here, session info can't be had (its listener
 * hears onError) and a user reset is done at once.
 */
package com.taplytics.sdk;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public final class Taplytics {

    private Taplytics() {
    }

    public static void startTaplytics(Context context, String apiKey, HashMap options) {
    }

    public static void getSessionInfo(SessionInfoRetrievedListener listener) {
        listener.onError(new HashMap());
    }

    public static void setUserAttributes(JSONObject attributes) {
    }

    public static void resetAppUser(TaplyticsResetUserListener listener) {
        listener.finishedResettingUser();
    }
}
