/*
 * Stand-in for the Localytics marketing SDK (no registry serves it): a plain stand-in that keeps
 * the messaging listener; no push campaign arrives here.
 */
package com.localytics.android;

public final class Localytics {

    private static MessagingListener messagingListener;

    private Localytics() {
    }

    public static void setMessagingListener(MessagingListener listener) {
        messagingListener = listener;
    }
}
