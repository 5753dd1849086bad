/*
 * Deep-link callback that starts whatever intent the analytics library delivers, using the owning
 * activity. A null intent is dropped, so nothing launches when no link resolves.
 */
package app.staples.mobile.cfa;

import android.content.Intent;

import com.talterel.mobile.analytics.DeepLinkCallback;

final class MainActivity$10 implements DeepLinkCallback {
    final MainActivity activity;
    
    MainActivity$10(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void deliverIntent(Intent deepLinkIntent) {
        if (deepLinkIntent != null)
            activity.startActivity(deepLinkIntent);
    }
}
