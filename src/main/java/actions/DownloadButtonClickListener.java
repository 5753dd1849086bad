/*
 * Resolves a launch intent through the activity's PackageManager and starts whichever intent
 * results with that same activity.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the replacement app when it is installed, else its page in the app store. */
public final class DownloadButtonClickListener implements View.OnClickListener {
  private static final String REPLACEMENT_PACKAGE = "com.staplesconnect.app.twa";
  private final Activity activity;

  public DownloadButtonClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(REPLACEMENT_PACKAGE);
    // getLaunchIntentForPackage returns null when the package is not installed or has no launcher
    // activity. Either case switches to the store URL.
    if (intent == null) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + REPLACEMENT_PACKAGE));
    }
    activity.startActivity(intent);
  }
}
