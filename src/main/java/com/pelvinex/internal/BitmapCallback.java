package com.pelvinex.internal;

import android.graphics.Bitmap;

/**
 * Told when an image request has loaded its bitmap.
 */
interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
