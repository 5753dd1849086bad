/*
 * Loads the order status card's image from a SKU details response, taking the first standard image
 * of the first item's product. The adapter's placeholder drawable is used while loading and also
 * when the response lacks an image.
 */
package app.staples.mobile.cfa.cards;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.nephos.model.sku.Items;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SkuImageCallback implements Callback {
    final /*synthetic*/ HomeCardsAdapter outer;
    final /*synthetic*/ OrderStatusCardHolder holder;

    SkuImageCallback(HomeCardsAdapter this_outer, OrderStatusCardHolder orderStatusCardHolder) {
      
        this.outer = this_outer;
        this.holder = orderStatusCardHolder;
    }

    public final void success(Object serverSuccess, Response response) {
        SkuDetails details = (SkuDetails) serverSuccess;
        // Every level from the response down to the standard image list is null-checked in order,
        // and an empty item or image list counts as missing. Any gap ends with the placeholder.
        if (details == null || details.getItems() == null || details.getItems().size() <= 0 || details.getItems().get(0) == null || ((Items) details.getItems().get(0)).getProduct() == null || ((Items) details.getItems().get(0)).getProduct().getImages() == null || ((Items) details.getItems().get(0)).getProduct().getImages().getStandard() == null || ((Items) details.getItems().get(0)).getProduct().getImages().getStandard().size() <= 0) {
            this.holder.orderStatusImage.setImageDrawable(this.outer.placeholderImage);
            return;
        }
        this.outer.imageLoader.load((String) ((Items) details.getItems().get(0)).getProduct().getImages().getStandard().get(0)).placeholder(this.outer.placeholderImage).into(this.holder.orderStatusImage, null);
    }

    public final void failure(RetrofitError error) {
        // On failure the error is only logged, and the image view is left unchanged.
        Crittercism.logHandledException(error);
    }
}
