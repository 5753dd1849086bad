/*
 * Holds SDK display settings, an image size and a label, in a lazily created singleton, and clears
 * cached card art through initSdk.
 */
package com.pelvinex.internal;

import android.content.Context;

import com.pelvinex.checkout.vco.utils.CardArtCache;

public final class SdkSettings extends BaseHelper {
    private static SdkSettings instance;

    /**
     * Width and height are stored exactly as given, with no range checks.
     */
    private int imageWidth;
    private int imageHeight;
    private String sdkLabel;

    public static SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }

        return instance;
    }

    /**
     * Clears the cached card art for the given context
     */
    public static void initSdk(Context context) {
        // clear out the cache on initialization
        CardArtCache.clearCachedCardArt(context);
        // Both cache clears run in sequence on every initSdk call, whether or not anything is
        // cached.
        CardArtCache.clearCardArt(context);
    }

    public final void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public final void setSdkLabel(String label) {
        this.sdkLabel = label;
    }
}
