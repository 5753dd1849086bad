/*
 * Broadcast receiver for actions that start with the mParticle provider-active prefix. It hands
 * Localytics a push messaging listener built with the app icon, but only when analytics is enabled
 * and mParticle kit 84 is active. Other actions are ignored.
 */
package app.staples.mobile.cfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.staples.R;

import com.localytics.android.Localytics;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.analytics.PushMessagingListener;

public final class MessagingReceiver
  extends BroadcastReceiver
{
  final MainActivity activity;
  
  public MessagingReceiver(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // The prefix match accepts this action for any provider suffix.
    if (intent.getAction().startsWith("MPARTICLE_SERVICE_PROVIDER_ACTIVE_"))
    {
      AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
      Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_app);
      if ((AnalyticsTracker.isEnabled()) && (AnalyticsTracker.mParticle.isKitActive(84))) {
        Localytics.setMessagingListener(new PushMessagingListener(analyticsTracker, appIcon));
      }
    }
  }
}
