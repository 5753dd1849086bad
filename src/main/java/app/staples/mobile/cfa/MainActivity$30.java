package app.staples.mobile.cfa;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.staples.R;

final class MainActivity$30 implements DialogInterface.OnClickListener {
    MainActivity$30(MainActivity acb) {
        activity = acb;
    }
    final MainActivity activity;
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        final MainActivity localMainActivity = this.activity;
        // A finishing activity must not show a new dialog, so the confirmation is skipped.
        if (localMainActivity.isFinishing()) {
          return;
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(localMainActivity);
        localBuilder.setTitle(R.string.email_sent);
        localBuilder.setMessage(R.string.email_sent_message);
        // Not cancelable: only the OK button, whose handler does nothing itself, closes it.
        localBuilder.setCancelable(false);
        localBuilder.setPositiveButton(R.string.okay_btn, new MainActivity$29(localMainActivity));
        localBuilder.create().show();
      }
}
