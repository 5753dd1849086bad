/*
 * Loads a typeface from the app's assets at the given path and applies it to a text view.
 */
package com.pelvinex.checkout.vco.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class FontUtil {

    public static void setFont(TextView pTextView,
                               String pFontPath) {
        // Each call builds a new Typeface, and createFromAsset throws if the path is not found.
        Typeface typeFace = Typeface.createFromAsset(pTextView.getContext().getAssets(),
                                                     pFontPath);
        pTextView.setTypeface(typeFace);
    }
}
