package com.pelvinex.checkout.vco.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * View helpers for accessibility.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Tells accessibility services that the view is a heading. */
    public static void markAsHeading(Context context, View view) {
        ViewCompat.setAccessibilityHeading(view, true);
    }
}
