/*
 * Receiver that asks the analytics tracker to configure push notification icons for any action
 * starting with the mParticle provider-active prefix. Other actions are ignored.
 */
package app.staples.mobile.cfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talterel.mobile.analytics.AnalyticsTracker;

public final class ProviderActiveReceiver
  extends BroadcastReceiver
{
  final MainActivity activity;
  
  public ProviderActiveReceiver(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().startsWith("MPARTICLE_SERVICE_PROVIDER_ACTIVE_"))
    {
      AnalyticsTracker.getInstance();
      AnalyticsTracker.configurePushIcons();
    }
  }
}
