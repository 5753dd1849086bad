/*
 * Pairs an image URL with the ImageView SkuImageAdapter creates for it; the adapter returns this
 * object as the page key.
 */
package app.staples.mobile.cfa.sku;

import android.widget.ImageView;

public final class SkuImage {
    ImageView imageView;
    String url;

    public SkuImage() {
        super();
    }
}
