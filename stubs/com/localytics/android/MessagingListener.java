/* Stand-in for the Localytics SDK's messaging listener (see Localytics). */
package com.localytics.android;

import android.support.v4.app.NotificationCompat;

public interface MessagingListener {

    /** Lets the app change a push notification before it is shown. */
    NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign);
}
