package app.staples;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.renvazo.catalog.HybridApplication;
import com.renvazo.helper.Log;
import com.xtify.sdk.api.XtifyBroadcastReceiver;
import com.xtify.sdk.api.XtifySDK;

import java.util.Iterator;
import java.util.Set;

/**
 * ClassName: XtifyNotifier
 */
public class XtifyNotifier extends XtifyBroadcastReceiver
{
  /**
   * Per-instance fields; ntfTitle is written in onMessage and then read in the same call for both
   * the alert intent and the notification.
   */
  String ntfTitle = null;
  Context ctx = null;
  String xidkey = null;
  HybridApplication appObj = null;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    super.onReceive(context, intent);
    try
    {
      // An application that is not a HybridApplication throws here; the exception is caught and
      // printed, leaving appObj and ctx unchanged.
      appObj = (HybridApplication) context.getApplicationContext();
      Log.e("XtifyNotifier - onReceive", "...............!!!!!!!!!!! xtify onReceive");
      ctx = context;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Logs a marker line, then each key with its value; msgExtras must not be null.
   */
  public void printBundle(Bundle msgExtras)
  {
    Set<String> set = msgExtras.keySet();
    Iterator<String> iter = set.iterator();
    Log.e("XtifyNotifier - printBundle", "...............!!!!!!!!!!! xtify printBundle");
    while (iter.hasNext())
    {
      String key = iter.next();
      Log.d("", " key " + key);
      Object value = msgExtras.get(key);
      if (value instanceof String)
      {
        Log.d("", " key " + key + " val " + (String) value);
      }
      else
      {
        Log.d("", " key " + key + " val " + value);
      }
    }
  }

  @Override
  protected void onMessage(Context context, Bundle msgExtras)
  {
    Log.e("XtifyNotifier - onMessage", "...............!!!!!!!!!!! xtify onMessage");
    try
    {
      appObj = (HybridApplication) context.getApplicationContext();
      // getString returns null for an absent key, and these nulls are passed on unchanged into the
      // intents and the notification.
      String actionType = msgExtras.getString("com.xtify.sdk.NOTIF_ACTION_TYPE");
      String actionDate = msgExtras.getString("com.xtify.sdk.NOTIF_ACTION_DATA");
      ntfTitle = msgExtras.getString("com.xtify.sdk.NOTIFICATION_TITLE");
      String ntfMsg = msgExtras.getString("com.xtify.sdk.NOTIFICATION_CONTENT");
      Log.d("XtifyNotifier - onMessage", " onMessage  ntfTitle  is :" + ntfTitle);
      Log.d("XtifyNotifier - onMessage", " onMessage actionDate  is :" + actionDate);
      int appstate = HybridApplication.curAppStateID;
      int curActivityID = HybridApplication.curActivityID;
      Log.d("XtifyNotifier - onMessage", " onMessage appState: " + appstate + "actionDate  is :" + actionDate);
      // 10001: the app is running in the foreground
      if (appstate == 10001)
      {

        if (actionDate != null && actionDate.startsWith("staples://"))
        {
          Log.d("", "onReceive activity is running");

          Intent xtifyBCIntent = new Intent(context, XtifyTransparantAlert.class);
          xtifyBCIntent.putExtra("com.xtify.sdk.NOTIF_ACTION_TYPE", actionType);
          xtifyBCIntent.putExtra("com.xtify.sdk.NOTIF_ACTION_DATA", actionDate);
          Log.d("Alert-onClick", " touch event handling... ntfTitle  is :" + ntfTitle);
          xtifyBCIntent.putExtra("com.xtify.sdk.NOTIFICATION_TITLE", ntfTitle);
          // The context here comes from a receiver rather than an Activity, so starting an
          // activity needs FLAG_ACTIVITY_NEW_TASK.
          xtifyBCIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(xtifyBCIntent);
        }
      }
      else
      {
        // Any app state other than 10001 falls here, and every message is shown whatever its
        // action data.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon).setContentTitle(ntfTitle).setContentText(ntfMsg);
        Intent resultIntent = new Intent(context, StaplesActivity.class);
        resultIntent.putExtra("com.xtify.sdk.NOTIF_ACTION_TYPE", actionType);
        resultIntent.putExtra("com.xtify.sdk.NOTIF_ACTION_DATA", actionDate);
        // A fixed request code of 1 with FLAG_UPDATE_CURRENT reuses one pending intent. Each new
        // message replaces the extras of the last one instead of adding a second intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        // Assigning flags replaces whatever the builder set, leaving only auto-cancel, so tapping
        // removes the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Notification ID 1 is fixed, so a newer message replaces the one on screen rather than
        // stacking.
        mNotificationManager.notify(1, notification);
      }
    }
    catch (Exception e)
    {
      // Any failure, such as a cast error or a missing notification service, is printed and the
      // message is dropped.
      e.printStackTrace();
    }
  }

  @Override
  protected void onRegistered(Context context)
  {
    Log.e("XtifyNotifier - onRegistered", "...............!!!!!!!!!!! xtify registered");
    // The XID key from the SDK is only logged, not stored.
    String xid = XtifySDK.getXidKey(context);
    Log.e("XtifyNotifier - onRegistered", "...............!!!!!!!!!!! xid !!!!!!!!!" + xid);
  }

  @Override
  protected void onC2dmError(Context context, String errorId)
  {
    Log.e("XtifyNotifier - onC2dmError", "...............!!!!!!!!!!! xtify onC2dmError");
  }

}
