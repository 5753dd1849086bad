/*
 * Handles the Nephos SKU-detail response for one SKU row. It loads the first thumbnail of the
 * first item into that row's image, using the adapter's Picasso loader, size and placeholder.
 */
package app.staples.mobile.cfa.orders;

import android.widget.ImageView;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.nephos.model.sku.Items;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class OrderImageCallback implements Callback {

    final OrderAdapter adapter;
    final ImageView imageView;

    OrderImageCallback(OrderAdapter orderAdapter, ImageView imageView) {
        adapter = orderAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void success(Object result, Response response) {
        SkuDetails skuDetails = (SkuDetails)result;
        // A null or empty response leaves the image untouched, while an item without a product,
        // images or thumbnails gets the placeholder.
        if (skuDetails != null && skuDetails.getItems() != null && !skuDetails.getItems().isEmpty() && skuDetails.getItems().get(0) != null) {
            if (((Items) skuDetails.getItems().get(0)).getProduct() != null && ((Items) skuDetails.getItems().get(0)).getProduct().getImages() != null && ((Items) skuDetails.getItems().get(0)).getProduct().getImages().getThumbnail() != null && !((Items) skuDetails.getItems().get(0)).getProduct().getImages().getThumbnail().isEmpty()) {
                adapter.imageLoader.load((String) ((Items) skuDetails.getItems().get(0)).getProduct().getImages().getThumbnail().get(0)).placeholder(adapter.placeholderDrawable).resize(adapter.imageWidth, adapter.imageHeight).centerInside().into(imageView, null);
            } else {
                imageView.setImageDrawable(adapter.placeholderDrawable);
            }
        }
    }

    @Override
    public final void failure(RetrofitError afVar) {
        // The error is reported to Crittercism as a handled exception, and the row falls back to
        // the placeholder.
        Crittercism.logHandledException(afVar);
        imageView.setImageDrawable(adapter.placeholderDrawable);
    }
}
