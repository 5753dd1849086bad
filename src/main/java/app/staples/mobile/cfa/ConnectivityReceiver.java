package app.staples.mobile.cfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver
  extends BroadcastReceiver
{
  final MainActivity activity;
  
  public ConnectivityReceiver(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // A broadcast without the extra counts as online, because the default is false. The second
    // check keeps the offline view from being shown twice.
    if ((paramIntent.getBooleanExtra("noConnectivity", false)) && (!MainActivity.isShowingOffline(this.activity))) {
      MainActivity.showOffline(this.activity);
    }
  }
}
