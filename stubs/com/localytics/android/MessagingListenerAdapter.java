/* Stand-in for the Localytics SDK's messaging listener with nothing changed (see Localytics). */
package com.localytics.android;

import android.support.v4.app.bk;

public class MessagingListenerAdapter implements MessagingListener {

    public bk localyticsWillShowPushNotification(bk builder, PushCampaign campaign) {
        return builder;
    }
}
