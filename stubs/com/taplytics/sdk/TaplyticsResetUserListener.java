/* Stand-in for the Taplytics SDK's user reset listener (see Taplytics). */
package com.taplytics.sdk;

public interface TaplyticsResetUserListener {

    void finishedResettingUser();
}
