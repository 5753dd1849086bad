/*
 * Receives the resolved deep-link Intent, or null when none applies.
 */
package com.talterel.mobile.analytics;

import android.content.Intent;

public interface DeepLinkCallback {

    void deliverIntent(Intent deepLinkIntent);
}
