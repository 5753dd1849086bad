/*
 * Singleton that builds a ThreeDsWebViewFragment for a URL and adds it to the current
 * VisaActivity.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

/**
 * Creates fragments and shows them in the VisaActivity
 */
public final class ViewLauncher extends BaseHelper {
    private static ViewLauncher instance;

    public static ViewLauncher getInstance() {
        if (instance == null)
            instance = new ViewLauncher();
        return instance;
    }

    public static void showCardFragment(String url) {
        ThreeDsWebViewFragment frag = ThreeDsWebViewFragment.newInstance(url, null, null);
        // When no VisaActivity instance exists, the fragment is created but never shown.
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(frag, true, false);
        }
    }
}
