/*
 * Stand-in for the Urban Airship SDK's notification factory (see com.urbanairship.UAirship): the
 * small icon's and the large icon's resource ids.
 */
package com.urbanairship.push.notifications;

public class NotificationFactory {

    private int smallIconId;
    private int largeIcon;

    public void setSmallIconId(int smallIconId) {
        this.smallIconId = smallIconId;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }
}
