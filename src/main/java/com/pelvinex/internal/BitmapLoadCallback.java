/*
 * Receives a loaded bitmap and saves it to the card art cache under the file name CardArtCache
 * provides, using the context passed at construction.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelvinex.checkout.vco.utils.CardArtCache;

final class BitmapLoadCallback implements BitmapCallback {
    private SdkSettings owner;
    private Context context;

    BitmapLoadCallback(SdkSettings owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        CardArtCache.saveCardArt(context, bitmap, CardArtCache.getCardArtFileName());
    }
}
