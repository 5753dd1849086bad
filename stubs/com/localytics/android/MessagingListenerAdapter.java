/* Stand-in for the Localytics SDK's messaging listener with nothing changed (see Localytics). */
package com.localytics.android;

import android.support.v4.app.NotificationCompat;

public class MessagingListenerAdapter implements MessagingListener {

    public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign) {
        return builder;
    }
}
