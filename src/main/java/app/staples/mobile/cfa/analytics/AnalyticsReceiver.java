/*
 * Passes every broadcast it receives, with its context, straight to the analytics library's
 * referrer handling without inspecting the intent.
 */
package app.staples.mobile.cfa.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public final class AnalyticsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Analytics.processReferrer(context, intent);
    }
}
