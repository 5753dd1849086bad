package com.pelvinex.checkout.vco.utils;

import android.content.Context;
import android.view.View;

/**
 * View helpers for accessibility.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Tells accessibility services that the view is a heading. */
    public static void markAsHeading(Context context, View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            view.setAccessibilityHeading(true);
        }
    }
}
