package app.staples;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvazo.catalog.staples.HybridApplicationCore;
import com.renvazo.helper.Log;

/**
 * ClassName: XtifyTransparantAlert
 */
public class XtifyTransparantAlert extends Activity
{
  /**
   * isFromView records that View was pressed, so the dismiss listener knows to keep the action
   * fields in appObj.
   */
  public HybridApplicationCore appObj = null;
  String ntfTitle = null;
  boolean isFromView = false;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    try
    {
      // The cast runs before super.onCreate. An exception anywhere in this block is printed, and
      // the activity then stays open without its dialog.
      appObj = (HybridApplicationCore) this.getApplicationContext();
      super.onCreate(savedInstanceState);
      appObj.notificationActionType = this.getIntent().getStringExtra("com.xtify.sdk.NOTIF_ACTION_TYPE");
      appObj.notificationActionData = this.getIntent().getStringExtra("com.xtify.sdk.NOTIF_ACTION_DATA");
      ntfTitle = this.getIntent().getStringExtra("com.xtify.sdk.NOTIFICATION_TITLE");
      Log.d("Alert-onClick", " touch event handling... ntfTitle  is :" + ntfTitle);
      setContentView(R.layout.activity_xtify_transparant_alert);
      View layout = findViewById(R.id.layoutid);
      // Any touch on the root layout finishes the activity. Returning false leaves the touch
      // unconsumed.
      layout.setOnTouchListener(new View.OnTouchListener()
      {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
          Log.d("Alert-onClick", " touch event handling...");
          finish();

          return false;
        }
      });
      createNotificationDialog();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void createNotificationDialog()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(XtifyTransparantAlert.this);
      // A centred white title view is added only when the title is present and not blank;
      // otherwise the dialog has no title.
      if ((ntfTitle != null) && !(ntfTitle.equalsIgnoreCase("")))
      {
        TextView title = new TextView(XtifyTransparantAlert.this);
        title.setText(ntfTitle);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        builder.setCustomTitle(title);
      }

      TextView myMsg = new TextView(XtifyTransparantAlert.this);
      myMsg.setTextSize(19);
      final String alertMsg = "Would you like to view this Notification?";
      myMsg.setText(alertMsg);
      myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
      builder.setView(myMsg);
      // Together with setCanceledOnTouchOutside(false), this stops the back key and outside taps
      // from cancelling the dialog.
      builder.setCancelable(false);
      AlertDialog alertDialog = builder.create();
      alertDialog.setCanceledOnTouchOutside(false);
      // The positive button carries the Cancel label and the negative one View. Cancel clears the
      // shared action fields before closing.
      alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          Log.d("Alert-onClick", "Cancel  btn pressed");
          appObj.notificationActionType = null;
          appObj.notificationActionData = null;
          dialog.dismiss();
          finish();
        }
      });

      alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "View", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // The flag is set before dismiss, so the dismiss listener, which reads it, leaves the
          // action fields in place.
          isFromView = true;
          dialog.dismiss();
          finish();
        }
      });
      alertDialog.show();
      // The listener is attached after show(). For any dismissal other than View, it clears the
      // shared fields and finishes the activity.
      alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
      {
        @Override
        public void onDismiss(DialogInterface dialog)
        {
          if (!isFromView)
          {
            appObj.notificationActionType = null;
            appObj.notificationActionData = null;
            finish();
          }
        }
      });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
