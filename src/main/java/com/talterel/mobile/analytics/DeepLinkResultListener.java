/*
 * Turns an mParticle deep-link result into an ACTION_VIEW Intent limited to the given package and
 * passes it, or null, to the callback.
 */
package com.talterel.mobile.analytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.mparticle.DeepLinkError;
import com.mparticle.DeepLinkListener;
import com.mparticle.DeepLinkResult;

final class DeepLinkResultListener implements DeepLinkListener {
    final String packageName;
    final PackageManager packageManager;
    final DeepLinkCallback callback;

    DeepLinkResultListener(String packageName, PackageManager packageManager, DeepLinkCallback callback) {
        this.packageName = packageName;
        this.packageManager = packageManager;
        this.callback = callback;
    }

    @Override
    public final void onResult(DeepLinkResult deepLinkResult) {
        // A null or empty link triggers no callback at all, so the callback only hears about
        // results that carry a link.
        if (!TextUtils.isEmpty(deepLinkResult.getLink())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkResult.getLink()));
            intent.setPackage(packageName);
            // If no activity in that package handles the URI, null is delivered instead of the
            // Intent.
            if(intent.resolveActivity(packageManager) == null) {
                callback.deliverIntent(null);
            } else {
                callback.deliverIntent(intent);
            }
        }
    }

    @Override
    public final void onError(DeepLinkError deepLinkError) {
        DeepLinkCallback callback = this.callback;
        deepLinkError.getMessage();
        // Any error delivers null, the same as an unresolvable link.
        callback.deliverIntent(null);
    }
}
