/*
 * Hooks into Localytics push display so that each notification builder passed in gets the app's
 * small notification icon, with the bitmap supplied here as its large icon.
 */
package com.talterel.mobile.analytics;

import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import app.staples.R;

import com.localytics.android.MessagingListenerAdapter;
import com.localytics.android.PushCampaign;

public final class PushMessagingListener extends MessagingListenerAdapter {
    final AnalyticsTracker tracker;
    final int iconResId;
    final Bitmap bitmap;

    public PushMessagingListener(final AnalyticsTracker tracker, final Bitmap bitmap) {
        this.tracker = tracker;
        // The small icon is fixed here; only the large bitmap differs between listeners.
        iconResId = R.drawable.ic_notification;
        this.bitmap = bitmap;
    }

    @Override
    public final NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign) {
        builder = builder.setSmallIcon(iconResId);
        builder.setLargeIcon(bitmap);
        return builder;
    }
}
