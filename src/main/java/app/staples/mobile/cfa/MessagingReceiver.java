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
  
  public MessagingReceiver(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Only provider-active broadcasts are handled. The action must be non-null, or startsWith
    // throws.
    if (paramIntent.getAction().startsWith("MPARTICLE_SERVICE_PROVIDER_ACTIVE_"))
    {
      AnalyticsTracker localAnalyticsTracker = AnalyticsTracker.getInstance();
      // The app icon is decoded on every matching broadcast, even when the check below fails.
      Bitmap localBitmap = BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.ic_app);
      // The messaging listener is installed only while analytics is enabled and mParticle reports
      // kit 84 active.
      if ((AnalyticsTracker.isEnabled()) && (AnalyticsTracker.mParticle.isKitActive(84))) {
        Localytics.setMessagingListener(new PushMessagingListener(localAnalyticsTracker, localBitmap));
      }
    }
  }
}
