package com.talterel.mobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws its text as a Code 128 barcode, code set A: upper case letters, digits, punctuation and
 * control characters, one symbol each. Lower case letters are drawn as upper case.
 */
public class Code128ABarcode extends Code128CBarcode {

    public Code128ABarcode(Context context) {
        super(context);
    }

    public Code128ABarcode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] encode(String text) {
        String upper = text.toUpperCase(java.util.Locale.US);
        int[] data = new int[upper.length()];
        int n = 0;
        for (int i = 0; i < upper.length(); i++) {
            char c = upper.charAt(i);
            if (c >= 32 && c <= 95) data[n++] = c - 32;
            else if (c < 32) data[n++] = c + 64;
        }
        return symbols(START_A, java.util.Arrays.copyOf(data, n));
    }
}
