/*
 * Sets the order status card image from a browse-model SKU details response, using the first image
 * URL of the first product. A missing URL or a failed request shows the no_photo drawable instead.
 */
package app.staples.mobile.cfa.cards;

import app.staples.R;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.browse.SkuDetails;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductImageCallback implements Callback {
    final /*synthetic*/ HomeCardsAdapter outer;
    final /*synthetic*/ OrderStatusCardHolder holder;

    ProductImageCallback(HomeCardsAdapter this_outer, OrderStatusCardHolder orderStatusCardHolder) {
      
        this.outer = this_outer;
        this.holder = orderStatusCardHolder;
    }

    public final void success(Object serverSuccess, Response response) {
        SkuDetails skuDetails = (SkuDetails) serverSuccess;
        // imageUrl stays null unless the response has a first product with at least one image, so
        // the single null check below covers every missing level.
        String imageUrl = (skuDetails == null || skuDetails.getProduct() == null || skuDetails.getProduct().size() <= 0 || ((Product) skuDetails.getProduct().get(0)).getImage() == null || ((Product) skuDetails.getProduct().get(0)).getImage().size() <= 0) ? null : ((Image) ((Product) skuDetails.getProduct().get(0)).getImage().get(0)).getUrl();
        if (imageUrl != null) {
            // noFade shows the loaded image without the loader's fade-in.
            this.outer.imageLoader.load(imageUrl).noFade().into(this.holder.orderStatusImage, null);
        } else {
            this.holder.orderStatusImage.setImageResource(R.drawable.no_photo);
        }
    }

    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        // Unlike the nephos-model image callbacks, failure here also replaces the image with
        // no_photo.
        this.holder.orderStatusImage.setImageResource(R.drawable.no_photo);
    }
}
