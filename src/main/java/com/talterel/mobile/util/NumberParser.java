/*
 * Parses numeric strings, returning 0 for null or empty input via TextUtils.isEmpty and throwing
 * NumberFormatException for anything non-numeric.
 */
package com.talterel.mobile.util;

import android.text.TextUtils;

public class NumberParser {
    private final static String TAG = NumberParser.class.getSimpleName();

    public static float parseFloat(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        } else {
            return Float.parseFloat(number);
        }
    }

    public static int parseInt(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        } else {
            // Whitespace is not trimmed here, so " 5" throws.
            return Integer.parseInt(number);
        }

    }


}
