/* Stand-in for the Urban Airship SDK's push manager (see com.urbanairship.UAirship). */
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationFactory;

public class PushManager {

    private final NotificationFactory notificationFactory = new NotificationFactory();

    /** How notifications are made. */
    public NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }
}
