/*
 * Dialog button handler that follows one dialog with a second, non-cancelable one saying an email
 * was sent. That dialog's OK button is the empty MainActivity$29.
 */
package app.staples.mobile.cfa;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.staples.R;

final class MainActivity$30 implements DialogInterface.OnClickListener {
    MainActivity$30(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which)
      {
        // Skipping this when the activity is finishing avoids showing a new dialog on a window
        // that is closing.
        if (activity.isFinishing()) {
          return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.email_sent);
        builder.setMessage(R.string.email_sent_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.okay_btn, new MainActivity$29(activity));
        builder.create().show();
      }
}
